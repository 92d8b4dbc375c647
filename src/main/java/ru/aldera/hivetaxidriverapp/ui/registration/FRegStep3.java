/*
 * Collects the driver's phone number on registration step three, then sends the full driver and
 * vehicle registration request built from data gathered on earlier steps. The country code starts
 * from the first entry of ServiceLocator.getCities() and can be changed through a country-list
 * overlay. updateSelectedCountry applies that code to the flag, the prefix and the input mask.
 * Every text change runs validatePhone, which enables or disables the submit button. The submit
 * handler repeats that check, converts the stored birth date, registration number and year, and
 * passes the request with a RegStep3SmsCallback to getHrApi().initRegDriverInfo.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.CountryCodes;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;
import ru.aldera.hivetaxidriverapp.ui.registration.b.DriverRegistrationRequest;
import ru.aldera.hivetaxidriverapp.ui.registration.b.VehicleInfo;
import ru.aldera.hivetaxidriverapp.ui.registration.c.Country;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationFragment;
import ru.aldera.hivetaxidriverapp.ui.views.MaskTextWatcher;

public class FRegStep3 extends RegistrationFragment {

    @BindView(R.id.login_phone_code)
    EditText loginPhoneCode;
    @BindView(R.id.login_flag_icon)
    ImageView loginFlagIcon;
    @BindView(R.id.login_phone_code_prefix)
    TextView loginPhoneCodePrefix;
    @BindView(R.id.send_step_tree_sms)
    Button sendStepTreeSms;
    @BindView(R.id.login_countries_list)
    LinearLayout loginCountriesList;
    @BindView(R.id.login_country_select)
    FrameLayout loginCountrySelect;
    /**
     * ISO code of the selected country. It stays "ru" when no city list is available or the first
     * city has no ISO code. validatePhone, updateSelectedCountry and the submit handler all read
     * it.
     */
    String countryCode = "ru";

    /**
     * Current mask watcher, kept so setPhoneMask can remove it before adding the next one.
     */
    private MaskTextWatcher phoneTextWatcher;

    public static FRegStep3 newInstance() {
        FRegStep3 step3 = new FRegStep3();
        return step3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_step_3, container, false);
        ButterKnife.bind(this, view);

        // Replaces the default with the first city's ISO code when both the list and that entry's
        // code are present.
        if (ServiceLocator.getCities() != null) {
            if (ServiceLocator.getCities().get(0) != null && ServiceLocator.getCities().get(0).isoCode != null) {
                countryCode = ServiceLocator.getCities().get(0).isoCode;
            }
        }

        loginPhoneCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME actions from a soft keyboard arrive with a null KeyEvent: Send submits the
                // phone, the rest are left to default handling.
                if (keyEvent == null) return new RegStep3EditorActionListener(FRegStep3.this).onEditorAction(textView, actionId, keyEvent);
                // A hardware Enter only closes the keyboard and is consumed; it does not submit.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    DeviceInfo.hideKeyboard(getActivity(), loginPhoneCode);
                    return true;
                }
                return false;
            }
        });

        loginPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-validates after every edit, including edits made by the mask watcher and
                // clearing through regClearTextEnabled, so the button state always follows the
                // text.
                validatePhone(s.toString());
            }
        });

        return view;
    }

    /**
     * Returns whether the trimmed input is long enough and sets the button to match. The minimum
     * is the mask length minus 11, the length of " ##########" (a space and ten #). A 19-character
     * mask requires at least 8 characters; a mask of 11 or fewer characters requires none.
     */
    final boolean validatePhone(String input) {
        // Minimum input length is derived from the country's phone mask
        if (input.trim()
                .length() < (CountryCodes.getPhoneMask(countryCode).length() - " ##########".length())) {
            sendStepTreeSms.setEnabled(false);
            sendStepTreeSms.setBackgroundResource(R.color.bg_disabled_night);
            return false;
        } else {
            sendStepTreeSms.setEnabled(true);
            sendStepTreeSms.setBackgroundResource(R.color.text_comment);
            return true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the initial country only now, once the view exists, because
        // updateSelectedCountry touches the bound views.
        updateSelectedCountry();
    }

    /**
     * Removing the old watcher keeps exactly one mask active after a country change; the
     * validation watcher added in onCreateView is left in place.
     */
    private void setPhoneMask(String mask) {
        if (phoneTextWatcher != null) {
            loginPhoneCode.removeTextChangedListener(phoneTextWatcher);
        }
        phoneTextWatcher = new MaskTextWatcher(mask);
        loginPhoneCode.addTextChangedListener(phoneTextWatcher);
    }

    @OnClick({R.id.login_flag_icon, R.id.login_flag_select})
    public void onSelectCountryClicked() {
        if (ServiceLocator.getCities() == null) return;
        loginCountrySelect.setVisibility(View.VISIBLE);
        // The list is rebuilt on every open; clearing it first prevents duplicate rows.
        loginCountriesList.removeAllViews();
        int i = 0;
        for (Country code : ServiceLocator.getCities()) {
            LinearLayout itemEntry = (LinearLayout) LayoutInflater.from(loginCountriesList.getContext())
                    .inflate(R.layout.i_login_country, loginCountriesList, false);
            ActivityLogin.CountryViewHolder cvh = new ActivityLogin.CountryViewHolder(itemEntry);
            String iso = code.isoCode;
            Integer drawableId = CountryCodes.getFlagByIso(iso);
            if (drawableId != null) cvh.iLoginCountryFlag.setImageResource(drawableId);
            cvh.iLoginCountryName.setText(CountryCodes.getCountryName(iso));
            cvh.iLoginCountryPrefix.setText(CountryCodes.getPhoneCodePrefix(iso));

            // i++ compares before incrementing, so only the row whose index equals size - 1 loses
            // its divider; with three cities that is index 2.
            if (i++ == ServiceLocator.getCities().size() - 1) {
                cvh.iLoginCountryDivider.setVisibility(View.GONE);
            }

            loginCountriesList.addView(itemEntry);

            itemEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selecting a row updates the code, reapplies flag, prefix and mask, and
                    // closes the overlay.
                    countryCode = iso;
                    updateSelectedCountry();
                    loginCountrySelect.setVisibility(View.GONE);
                }
            });
        }
    }


    final void updateSelectedCountry() {
        // The flag and prefix updates are skipped when their data is missing, but the mask is
        // always reset to whatever getPhoneMask returns for the code.
        if (countryCode != null && CountryCodes.getFlagByIso(countryCode) != null) {
            loginFlagIcon.setImageResource(CountryCodes.getFlagByIso(countryCode));
        }
        if (countryCode != null) {
            loginPhoneCodePrefix.setText(CountryCodes.getPhoneCodePrefix(countryCode));
        }
        setPhoneMask(CountryCodes.getPhoneMask(countryCode));
        // Moves the cursor to the end so typing continues after the existing text once the new
        // mask is attached.
        loginPhoneCode.setSelection(loginPhoneCode.getText().length());
    }


    @OnClick(R.id.send_step_tree_sms)
    public void sendStepTreeSms() {
        Editable phoneNumber = loginPhoneCode.getText();
        // Re-checks the length here instead of relying on the button state.
        if (validatePhone(phoneNumber.toString())) {
            cancelRegistration();
            ((ActivityRegistration) getActivity()).state.regNumberInfo.phoneInfo = CountryCodes.getPhoneCodePrefix(countryCode) + " " + phoneNumber.toString();
            String postPhoneNumber = CountryCodes.getPhoneCodePrefix(countryCode) + phoneNumber.toString().replaceAll("\\D", "");
            ((ActivityRegistration) getActivity()).state.phoneNumber = postPhoneNumber;
            RegData regData = ((ActivityRegistration) getActivity()).state.regNumberInfo;

            String lastName = regData.lastName;
            String firstName = regData.firstName;
            String middleName = regData.middleName;
            String birthDate = regData.birthDate;
            String citizenName = regData.residence;

            // The birth date is expected as day.month.year, so "05.03.1990" becomes
            // "1990-03-05T00:00:00-00:00". Any other number of parts shows a toast and returns,
            // after the phone fields above have already been stored.
            String[] dt = birthDate.split("[.]");
            if (dt.length != 3) {
                Toast.makeText(ServiceLocator.getContext(), R.string.date_time_error, Toast.LENGTH_LONG).show();
                return;
            }
            String send_date = dt[2] + "-" + dt[1] + "-" + dt[0] + "T00:00:00-00:00";


            // Brand, model, color and body type must have been chosen on step two, because their
            // ids are read directly.
            int brand = regData.brand.id;
            int model = regData.model.id;
            int color = regData.color.id;
            int body_type = regData.bodyType.id;
            // Dashes and spaces are removed here and the result is uppercased below, so "ab-12 3"
            // is sent as "AB123".
            String carRegNum = regData.regNumber.replace("-", "").replace(" ", "");
            // The stored year must be a plain integer string, since parseInt throws otherwise.
            int yearOfIssue = Integer.parseInt(regData.year);

            VehicleInfo vh = new VehicleInfo(brand, model, color, body_type, carRegNum.toUpperCase(), yearOfIssue);


            RegStep3SmsCallback smsCallback = new RegStep3SmsCallback(FRegStep3.this);


            // An empty middle name is sent as null.
            DriverRegistrationRequest drr = new DriverRegistrationRequest(lastName, firstName, ("".equals(middleName) ? null : middleName), regData.gender, send_date, postPhoneNumber, vh, citizenName);

            // The server's answer is handled by RegStep3SmsCallback, which holds this fragment.
            ServiceLocator.getHrApi().initRegDriverInfo(drr, smsCallback);


        } else {
            int errRes;
            errRes = R.string.error_phone_num;

            // Reached when the trimmed phone is shorter than the mask-derived minimum.
            showToast(getResources().getString(errRes));
        }
    }

    @OnClick(R.id.reg_clear_text_enabled)
    public void regClearTextEnabled() {
        // Clearing triggers afterTextChanged, which disables the send button again.
        loginPhoneCode.setText("");
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the field still exists, before super tears down the view.
        DeviceInfo.hideKeyboard(getActivity(), loginPhoneCode);
        super.onDestroyView();
    }
}
