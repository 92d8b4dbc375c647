/*
 * Runs the driver registration wizard as an activity that shows one step fragment at a time in
 * reg_fragment_container. A RegistrationData object records the current step in selectedIndex. It
 * is written as JSON into the instance-state bundle on save and into the regstate
 * SharedPreferences on pause, so an interrupted registration resumes at the same step on the next
 * launch. Each showStepN method updates selectedIndex before swapping fragments, and the back
 * handler walks the steps in reverse. clearState ends the flow by wiping the stored copy.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationFragment;

public class ActivityRegistration extends AppCompatActivity {
  /**
   * Shared with the step fragments, which read it directly; FRegListData, for example, takes
   * regNumberInfo from it.
   */
  RegistrationData state;
  private Unbinder unbinder;

  @BindView(R.id.reg_progressbar) FrameLayout vProgressBar;
  @BindView(R.id.reg_title) TextView vTitle;

  public static void start(Context context) {
    Intent intent = new Intent(context, ActivityRegistration.class);
    // setFlags replaces any flags already on the intent, then NEW_TASK is added so the call also
    // works from a non-activity context.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  //region Activity lifecycle



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so that it applies to the inflated layout.
    setTheme(R.style.Reg);
    if (savedInstanceState != null) { //восстановление системой состояния Активити
      state = new Gson().fromJson(savedInstanceState.getString("state_activity"), RegistrationData.class);
    } else { //первый запуск. надо проверить на наличие в SharedPrefs предыдущего запуска
      String oldState = getSharedPreferences("regstate", 0).getString("state_activity", null);
      state = (oldState != null) ? new Gson().fromJson(oldState, RegistrationData.class) : new RegistrationData();
    }

    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_registration);
    unbinder = ButterKnife.bind(this);
    if (savedInstanceState == null) { //если это восстановление состояния -> грузится само
      // Maps the stored step to a fragment: 0 and 1 show step 1, and 2 shows step 2 with sort -1
      // and no progress. 3 shows step 3, and any other value, including 4, shows step 4.
      switch (state.selectedIndex) {
        case 0:
        case 1: showStep1(); break;
        case 2: showStep2(-1,false); break;
        case 3: showStep3(); break;
        default:  showStep4(); break;
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("state_activity", new Gson().toJson(state));
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (state.selectedIndex >= 0) // если регистрация не завершена -> запомнить состояние
      getSharedPreferences("regstate", 0).edit().putString("state_activity", new Gson().toJson(state)).apply();
  }
  //endregion


  //region Progress action

  public void showProgress() {
    vProgressBar.setVisibility(View.VISIBLE);
  }

  public void hideProgress() {
    vProgressBar.setVisibility(View.GONE);
  }
  //endregion


  //region Routing

  private void replaceFragment(Fragment fragment) {
    // commitAllowingStateLoss lets the swap happen even after the state has been saved. The cost
    // is that the change may be lost if the activity is then recreated.
    getSupportFragmentManager().beginTransaction().replace(R.id.reg_fragment_container, fragment).commitAllowingStateLoss();
  }

  //обработка нажатия кнопки "назад" в зависимости от текущего фрагмента
  @Override @OnClick(R.id.reg_toolbar_back)
  public void onBackPressed() {
    // The current fragment decides the previous step: step 2 goes back to step 1, step 3 and the
    // list picker go to step 2, and step 4 goes to step 3.
    RegistrationFragment f = (RegistrationFragment) getSupportFragmentManager().findFragmentById(R.id.reg_fragment_container);
    if (f == null) {
      super.onBackPressed();
      return;
    }
    if (f instanceof FRegStep1) { //по нажатию назад на первом окне -> возврат на предыдущий экран
      clearState();
      finish(); //просто завершить регистрацию
    } else if (f instanceof FRegStep2)
      showStep1();
    else if ((f instanceof FRegStep3) || (f instanceof FRegListData))
      showStep2(-1, false);
    else if (f instanceof FRegStep4)
      showStep3();
    else
      super.onBackPressed();
  }

  private void showStep1() {
    state.selectedIndex = 1;
    replaceFragment(FRegStep1.newInstance());
  }

  public void showStep2(int sort, boolean progress) {
    state.selectedIndex = 2;
    replaceFragment(FRegStep2.newInstance(sort, progress));
  }

  public void showStep3() {
    state.selectedIndex = 3;
    replaceFragment(FRegStep3.newInstance());
  }

  public void showStep4() {
    state.selectedIndex = 4;
    replaceFragment(FRegStep4.newInstance());
  }

  /**
   * This does not change selectedIndex, so state saved while the list is open resumes at the step
   * that was showing before it.
   */
  public void showListData(int mode) {
    replaceFragment(FRegListData.newInstance(mode));
  }
  //endregion


  @Override
  protected void onDestroy() {
    // Unbinding before super.onDestroy drops the view references and detaches the toolbar back
    // listener.
    unbinder.unbind();
    super.onDestroy();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
  }

  public void setToolbarTitle(String title) {
    // Calls are ignored after unbind, when vTitle has been set to null, and for null titles.
    if ((title == null) || vTitle == null) return;
    vTitle.setText(title);
  }


  //region Support methods
  private void clearState() {
    getSharedPreferences("regstate", 0).edit().clear().apply();
    // Setting -1 stops onPause, which runs after finish, from writing the state back into the
    // just-cleared preferences.
    state.selectedIndex = -1;
  }

  /**
   * Abandons the registration, opens ActivityStart and closes this activity.
   */
  public void resetToStart() {
    clearState();
    startActivity(new Intent(this, ActivityStart.class));
    finish();
  }
  //endregion
}
