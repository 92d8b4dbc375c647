package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.CountryCodes;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.network.rest.HRDirectLoginResult;
import ru.aldera.hivetaxidriverapp.ui.registration.c.Country;
import ru.aldera.hivetaxidriverapp.ui.views.MaskTextWatcher;
import ru.aldera.hivetaxidriverapp.util.AppPrefs;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;

/**
 * Phone login. State 0: the driver types a phone number and asks for a code (SMS, or a call).
 * State 1: the driver types the code that came by SMS or call. State 2: the driver types a
 * registration code instead. The state and the phone are kept in the "loginActivity" preferences,
 * so a restarted screen goes on where it stopped.
 */
public class ActivityLogin extends AppCompatActivity {

  @BindView(R.id.login_flag_icon) ImageView loginFlagIcon;
  @BindView(R.id.login_flag_select) ImageView loginFlagSelect;
  @BindView(R.id.login_phone_code_prefix) TextView loginPhoneCodePrefix;
  @BindView(R.id.login_phone_code) EditText loginPhoneCode;
  @BindView(R.id.login_phone_place) LinearLayout loginPhonePlace;
  @BindView(R.id.login_notification_text) TextView loginNotificationText;
  @BindView(R.id.login_resendsms) ImageView loginResendSms;
  @BindView(R.id.login_counter) TextView loginCounter;
  @BindView(R.id.login_resendsms_clicker) LinearLayout loginResendsmsClicker;
  @BindView(R.id.login_requestcall) ImageView loginRequestcall;
  @BindView(R.id.login_requestcall_clicker) LinearLayout loginRequestcallClicker;
  @BindView(R.id.login_counter_place) LinearLayout loginCounterPlace;
  @BindView(R.id.login_enter_regcode_button) TextView loginEnterRegcodeButton;
  @BindView(R.id.login_main_button) TextView loginMainButton;
  @BindView(R.id.login_progressbar) FrameLayout loginProgressbar;
  @BindView(R.id.login_layout) LinearLayout loginLayout;
  @BindView(R.id.login_countries_list) LinearLayout loginCountriesList;
  @BindView(R.id.login_country_select) FrameLayout loginCountrySelect;

  /** ISO code of the selected country; the first loaded country replaces it. */
  String countryCode = "ru";
  /** The full phone number (prefix and digits) the code was asked for. */
  String phone;
  /** 0 phone entry, 1 code entry, 2 registration code entry. */
  int loginState = 0;

  /** False when opened by the register button: the screen starts with the registration code. */
  private boolean modeLogin = true;
  private MaskTextWatcher phoneTextWatcher;
  private CountDownTimer counterTimer;

  //region Activity lifecycle
  @Override
  public void onCreate(Bundle savedInstanceState) {
    setTheme(ServiceLocator.getFileStore().getAppThemeRes());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);

    modeLogin = getIntent().getBooleanExtra("mode_login", true);
    loginPhoneCode.setOnEditorActionListener(new LoginEditorActionListener(this));

    // The country list is needed for the prefix and the mask. Without it, it is loaded first.
    HRApi api = ServiceLocator.getHrApi();
    if (ServiceLocator.getCities() == null && api != null) {
      showProgress();
      api.getCountries(new ActivityLoginCallback(this, savedInstanceState));
    } else {
      startLogin(this, savedInstanceState);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("loginState", loginState);
    outState.putString("phone", phone);
  }

  @Override
  public void onBackPressed() {
    // From the code entry, back returns to the phone entry.
    if (loginState != 0) {
      loginState = 0;
      saveLoginState();
      updateLoginScreen();
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    stopCounter();
    super.onDestroy();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
  }
  //endregion

  /**
   * Starts the screen once the countries are known. The state comes from the saved instance state,
   * else from the preferences.
   */
  static void startLogin(ActivityLogin login, Bundle bundle) {
    login.hideProgress();
    List<Country> cities = ServiceLocator.getCities();
    if (cities != null && cities.size() > 0 && cities.get(0) != null && cities.get(0).isoCode != null) {
      login.countryCode = cities.get(0).isoCode;
    }

    if (bundle != null) {
      login.loginState = bundle.getInt("loginState", 0);
      login.phone = bundle.getString("phone");
    } else {
      SharedPreferences prefs = login.getSharedPreferences("loginActivity", Context.MODE_PRIVATE);
      login.loginState = prefs.getInt("loginState", 0);
      login.phone = prefs.getString("phone", null);
    }
    // A code was asked for a phone that is not known any more: start over.
    if (login.loginState == 1 && login.phone == null) {
      login.loginState = 0;
    }
    if (!login.modeLogin && login.loginState == 0) {
      login.loginState = 2;
    }

    login.resetPhoneInput();
    login.applyPhoneMask(CountryCodes.getPhoneMask(login.countryCode));
    login.loginPhoneCodePrefix.setText(String.format("%s ", CountryCodes.getPhoneCodePrefix(login.countryCode)));
    login.updateLoginScreen();
  }

  //region Screen
  /**
   * Shows the views of the current state.
   */
  final void updateLoginScreen() {
    loginCountrySelect.setVisibility(View.GONE);
    loginPhoneCode.setText("");
    if (loginState == 0) {
      stopCounter();
      loginPhonePlace.setVisibility(View.VISIBLE);
      loginFlagIcon.setVisibility(View.VISIBLE);
      loginFlagSelect.setVisibility(View.VISIBLE);
      loginPhoneCodePrefix.setVisibility(View.VISIBLE);
      loginCounterPlace.setVisibility(View.GONE);
      loginEnterRegcodeButton.setVisibility(App.instance.settings.regCodeEnabled ? View.VISIBLE : View.GONE);
      loginPhoneCode.setHint("");
      applyPhoneMask(CountryCodes.getPhoneMask(countryCode));
      loginMainButton.setText(R.string.login_get_code);
      setInfoText("", false);
    } else {
      // The code is typed without the phone mask.
      if (phoneTextWatcher != null) {
        loginPhoneCode.removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
      }
      loginFlagIcon.setVisibility(View.GONE);
      loginFlagSelect.setVisibility(View.GONE);
      loginPhoneCodePrefix.setVisibility(View.GONE);
      loginEnterRegcodeButton.setVisibility(View.GONE);
      loginMainButton.setText(R.string.login_enter);
      if (loginState == 1) {
        loginPhoneCode.setHint(R.string.login_hint_code);
        loginCounterPlace.setVisibility(View.VISIBLE);
        setInfoText(String.format(getString(R.string.login_code_sent), phone), true);
        startCounter();
      } else {
        stopCounter();
        loginPhoneCode.setHint(R.string.login_hint_reg_code);
        loginCounterPlace.setVisibility(View.GONE);
        setInfoText("", false);
      }
    }
  }

  final void setInfoText(String text, boolean visible) {
    loginNotificationText.setText(text);
    loginNotificationText.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  final void showProgress() {
    loginProgressbar.setVisibility(View.VISIBLE);
  }

  final void hideProgress() {
    loginProgressbar.setVisibility(View.GONE);
  }

  final void showError(String message) {
    new AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(R.string.ok, new LoginDismissListener(this))
        .show();
  }

  final void showWrongCodeError() {
    showError(getString(R.string.error_code));
  }

  /**
   * Drops the mask of the previous country and shows the flag of the current one.
   */
  final void resetPhoneInput() {
    if (phoneTextWatcher != null) {
      loginPhoneCode.removeTextChangedListener(phoneTextWatcher);
      phoneTextWatcher = null;
    }
    Integer flag = CountryCodes.getFlagByIso(countryCode);
    if (flag != null) {
      loginFlagIcon.setImageResource(flag);
    }
  }

  final void applyPhoneMask(String mask) {
    if (phoneTextWatcher != null) {
      loginPhoneCode.removeTextChangedListener(phoneTextWatcher);
    }
    phoneTextWatcher = new MaskTextWatcher(mask);
    loginPhoneCode.addTextChangedListener(phoneTextWatcher);
  }

  // The counter runs while a code is awaited; when it ends the resend option appears.
  private void startCounter() {
    stopCounter();
    loginCounter.setVisibility(View.VISIBLE);
    loginResendSms.setVisibility(View.GONE);
    counterTimer = new LoginCountDownTimer(this, 60000L, 1000L);
    counterTimer.start();
  }

  private void stopCounter() {
    if (counterTimer != null) {
      counterTimer.cancel();
      counterTimer = null;
    }
  }

  private void saveLoginState() {
    getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit()
        .putInt("loginState", loginState)
        .putString("phone", phone)
        .apply();
  }
  //endregion

  //region Click listener
  public void onSelectCountryClicked() {
    if (ServiceLocator.getCities() == null) return;
    loginCountrySelect.setVisibility(View.VISIBLE);
    // Clears earlier rows so reopening the picker does not list countries twice.
    loginCountriesList.removeAllViews();
    int i = 0;
    for (Country code : ServiceLocator.getCities()) {
      View itemEntry = LayoutInflater.from(loginCountriesList.getContext())
          .inflate(R.layout.i_login_country, loginCountriesList, false);
      CountryViewHolder cvh = new CountryViewHolder(itemEntry);
      String iso = code.isoCode;
      Integer drawableId = CountryCodes.getFlagByIso(iso);
      if (drawableId != null) cvh.iLoginCountryFlag.setImageResource(drawableId);
      cvh.iLoginCountryName.setText(CountryCodes.getCountryName(iso));
      cvh.iLoginCountryPrefix.setText(CountryCodes.getPhoneCodePrefix(iso));
      if (i++ == ServiceLocator.getCities().size() - 1) {
        cvh.iLoginCountryDivider.setVisibility(View.GONE);
      }
      loginCountriesList.addView(itemEntry);
      itemEntry.setOnClickListener(new CountrySelectClickListener(this, iso));
    }
  }

  public void onLoginCountrySelectClicked() {
    // A tap outside the list closes the picker.
    loginCountrySelect.setVisibility(View.GONE);
  }

  public void onLoginHintClicked() {
    DeviceInfo.hideKeyboard(this, loginPhoneCode);
  }

  public void onRegCodeClicked() {
    // The organisation's code picks the fleet's servers on its own screen, which then starts over.
    startActivity(new Intent(this, ru.aldera.hivetaxidriverapp.ui.ActivityStartHivetaxiDriverapp.class));
    finish();
  }

  /**
   * State 0 asks for a code for the typed phone; states 1 and 2 send the typed code.
   */
  public void onMainButtonClicked() {
    String input = loginPhoneCode.getText().toString();
    String digits = input.replaceAll("\\D", "");
    HRApi api = ServiceLocator.getHrApi();
    if (api == null) {
      Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
      return;
    }
    switch (loginState) {
      case 0:
        // Same length rule as the registration phone step.
        if (input.trim().length() < (CountryCodes.getPhoneMask(countryCode).length() - " ##########".length())
            || digits.length() == 0) {
          showError(getString(R.string.error_phone_num));
          return;
        }
        phone = CountryCodes.getPhoneCodePrefix(countryCode) + digits;
        onSendSmsClicked();
        break;
      case 1:
        if (digits.length() == 0) {
          showError(getString(R.string.error_lenght_code));
          return;
        }
        showProgress();
        if (App.instance.settings.directRegistration) {
          api.verifyDirectRegistration(phone, digits, null, new LoginDirectCallback(this));
        } else {
          api.verifyRegistration(phone, digits, null, new LoginResultCallback(this));
        }
        break;
      default:
        if (digits.length() == 0) {
          showError(getString(R.string.error_lenght_code));
          return;
        }
        showProgress();
        api.verifyDirectRegistration12(digits, new LoginDirectCallback(this));
        break;
    }
  }

  public void onSendSmsClicked() {
    // While the counter runs no new code is asked for.
    if (phone == null || (loginState == 1 && loginResendSms.getVisibility() != View.VISIBLE)) return;
    HRApi api = ServiceLocator.getHrApi();
    if (api == null) return;
    showProgress();
    if (App.instance.settings.directRegistration) {
      api.directRegistration(phone, "sms", new LoginCallback(this));
    } else {
      api.initRegistration(phone, "sms", new LoginCallback(this));
    }
  }

  public void onRequestCallClicked() {
    HRApi api = ServiceLocator.getHrApi();
    if (phone == null || api == null) return;
    showProgress();
    api.verifyloginRequestcallClicker(phone, "voice", new CallLoginCallback(this));
  }
  //endregion

  /**
   * Handles the reply to a code check: stores the credentials and the organisation's servers,
   * then restarts from ActivityStart.
   */
  final void processDirectLogin(HRDirectLoginResult result) {
    if (isFinishing())
      return;
    hideProgress();
    if (result.error != null) {
      if ("-40833".equals(result.error.code) || "-32001".equals(result.error.code))
        showWrongCodeError();
      else showError(result.error.message);
      return;
    }
    AppPrefs preferenceStore = ServiceLocator.getPreferenceStore();
    preferenceStore.setIdentity(result.result.identity);
    if (result.result.organizations != null && result.result.organizations.size() > 0)
      preferenceStore.setLocalServers(result.result.organizations.get(0).connections);
    preferenceStore.setSecret(result.result.secret);
    loginState = 0;
    saveLoginState();
    startActivity(new Intent(this, ActivityStart.class));
    finish();
  }

  /**
   * One row of the country picker (layout i_login_country).
   */
  static class CountryViewHolder {
    ImageView iLoginCountryFlag;
    TextView iLoginCountryName;
    TextView iLoginCountryPrefix;
    View iLoginCountryDivider;

    CountryViewHolder(View view) {
      iLoginCountryFlag = (ImageView) view.findViewById(R.id.i_login_country_flag);
      iLoginCountryName = (TextView) view.findViewById(R.id.i_login_country_name);
      iLoginCountryPrefix = (TextView) view.findViewById(R.id.i_login_country_prefix);
      iLoginCountryDivider = view.findViewById(R.id.i_login_country_divider);
    }
  }
}
