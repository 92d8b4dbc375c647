/*
 * Shows the screen that comes before driver login or registration. onCreate applies the stored
 * theme, shows or hides the code-entry view according to regCodeEnabled and starts a short timer.
 * updateVisibility chooses between the preparing buttons and the input buttons depending on
 * whether a depId is set. openLogin hands off to ActivityLogin with a mode flag and closes this
 * screen.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class ActivityStartRegistration extends AppCompatActivity {
  /**
   * Countdown started in onCreate and cancelled in onDestroy.
   */
  private CountDownTimer timer;

  @BindView(R.id.preparing_cont_buttons) FrameLayout preparingContButtons;
  @BindView(R.id.input_cont_buttons) FrameLayout inputContButtons;
  @BindView(R.id.reg_toolbar) LinearLayout toolbar;
  @BindView(R.id.show_12_reg_code) View show12RegCode;

  public static void start(Context context) {
    Intent intent = new Intent(context, ActivityStartRegistration.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }


  //region Activity lifecycle

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setTheme(ServiceLocator.getFileStore().getAppThemeRes());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.f_preparing_for_registration);
    ButterKnife.bind(this);
    show12RegCode.setVisibility(App.instance.settings.regCodeEnabled ? View.VISIBLE : View.GONE); //показывать / не показывать ввод кода

    startCountdown();
  }
  //endregion


  //region methods

  //открыть логин или регистрацию и завершить текущий экран
  private void openLogin(boolean clickedRegCode) {
    // The boolean travels as the mode_login extra. The login button passes true and the register
    // button passes false.
    Intent intent = new Intent(this, ActivityLogin.class);
    intent.putExtra("mode_login", clickedRegCode);
    startActivity(intent);
    // finish removes this screen, so going back from the login screen does not return here.
    finish();
  }


  //обновить состояние экрана (какое окно показывать)
  final void updateVisibility() {
    // The toolbar is hidden in both branches; only onPreparingInput shows it.
    toolbar.setVisibility(View.GONE);
    Log.d("conftest", "App.app.hashBC.depId=" + App.instance.settings.depId);
    // A null depId shows the input buttons, and any other value shows the preparing buttons.
    if (App.instance.settings.depId == null) {
      preparingContButtons.setVisibility(View.GONE);
      inputContButtons.setVisibility(View.VISIBLE);

      if (!App.instance.settings.regCodeEnabled) // если нет ввода 12-ого кода, то сразу открыть логин
        openLogin(true);
    } else {
      inputContButtons.setVisibility(View.GONE);
      preparingContButtons.setVisibility(View.VISIBLE);
    }
  }
  //endregion


  //region Click listener
  @OnClick(R.id.preparing_reg) public void onPreparingReg() {
    // Unlike openLogin, this leaves the current screen open beneath the registration wizard.
    startActivity(new Intent(this, ActivityRegistration.class));
  }

  @OnClick(R.id.reg_toolbar) public void onLoginBackInput() {
    // Tapping the toolbar returns from the input buttons to whichever group updateVisibility
    // picks.
    updateVisibility();
  }

  @OnClick(R.id.preparing_input) public void onPreparingInput() {
    preparingContButtons.setVisibility(View.GONE);
    inputContButtons.setVisibility(View.VISIBLE);
    toolbar.setVisibility(View.VISIBLE);
    if (!App.instance.settings.regCodeEnabled) // если нет ввода 12-ого кода, то сразу открыть логин
      openLogin(true);
  }

  @OnClick(R.id.preparing_register) public void onPreparingRegister() {
    openLogin(false);
  }

  @OnClick(R.id.preparing_login) public void onPreparingLogin() {
    openLogin(true);
  }
  //endregion

  @Override
  public void onDestroy() {
    // Cancelling stops the timer from firing into a destroyed activity.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    super.onDestroy();
  }


  //region Helpers

  // запускает (или перезапускает) таймер экрана
  private void startCountdown() {
    // An existing timer is cancelled and restarted, so it runs again for its full duration.
    if (timer != null) {
      timer.cancel();
      timer.start();
      return;
    }
    // Runs for 1000 ms with a tick every 100 ms. What happens on each tick and on finish is up to
    // StartRegistrationTimer.
    timer = new StartRegistrationTimer(this, 1000L, 100L);
    timer.start();
  }
  //endregion

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
  }
}
