/*
 * Collects the first registration step (last, first and middle name, gender, birth date and
 * residence) into the RegData object held in the activity's state.regNumberInfo. onCreateView
 * binds the views, fills them from that shared object and prepares a date picker, while
 * onEditorAction and onResume recolor the send button as fields fill in. sendStepOne validates the
 * fields, copies them back into the shared object and asks HRApi.initRegNumMask for plate formats
 * through a Step1LoadCallback. addNumberMasks turns a Region's format string into LookupOption
 * entries, one per comma-separated mask that has an example image.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.ui.registration.c.LookupOption;
import ru.aldera.hivetaxidriverapp.ui.registration.c.Region;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationFragment;
import ru.aldera.hivetaxidriverapp.data.CountryCodes;

/**
 * Implements OnEditorActionListener so all five text fields share one handler.
 */
public class FRegStep1 extends RegistrationFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.reg_last_name) EditText vLastName;
    @BindView(R.id.reg_first_name) EditText vFirstName;
    @BindView(R.id.reg_middle_name) EditText vMiddleName;
    @BindView(R.id.reg_radio_group) RadioGroup vGender;
    @BindView(R.id.reg_calendar) EditText vCalendar;
    @BindView(R.id.reg_residence) EditText vRegResidence;
    @BindView(R.id.send_step_one_button) Button vSendButton;
    @BindView(R.id.step_one_scroll) ScrollView vScroll;

    /**
     * Hold today's date after onCreateView; updateCalendarText formats whatever these fields hold
     * at the time it runs.
     */
    DatePickerDialog datePickerDialog;
    int currentYear;
    int currentMonth;
    int currentDay;

    /**
     * Built when the fragment is constructed, before any view exists, so it is ready when
     * onCreateView creates the dialog.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new Step1DateSetListener(this);

    public static FRegStep1 newInstance() {
        FRegStep1 fragment = new FRegStep1();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.f_reg_step_1, container, false);
        ButterKnife.bind(this, fragment);
        final Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The picker opens 18 years back from today
        datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, currentYear - 18, currentMonth, currentDay);
        // Focus changes on the date field go to Step1CalendarFocusListener; a click on it opens
        // the picker through onBB.
        vCalendar.setOnFocusChangeListener(new Step1CalendarFocusListener(this));
        vLastName.setOnEditorActionListener(this);
        vFirstName.setOnEditorActionListener(this);
        vMiddleName.setOnEditorActionListener(this);
        vCalendar.setOnEditorActionListener(this);
        vRegResidence.setOnEditorActionListener(this);

        // The shared data lives on the activity, so this fragment must be attached to an
        // ActivityRegistration; filling from it keeps earlier entries when the user comes back to
        // this step.
        RegData registrationFields = ((ActivityRegistration)getActivity()).state.regNumberInfo;

        vLastName.setText(registrationFields.lastName);
        vFirstName.setText(registrationFields.firstName);
        vMiddleName.setText(registrationFields.middleName);
        vCalendar.setText(registrationFields.birthDate);
        vRegResidence.setText(registrationFields.residence);

        return fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An empty field is ignored, so an error already shown on it stays. Otherwise its error is
        // cleared and the button color is recomputed with showErrors false, which sets no errors.
        if (v.getText().length() != 0) {
            v.setError(null);
            vSendButton.setBackgroundResource(
                (validateFields(false)) ? R.color.login_separator : R.color.bg_disabled_night);
        }
        // Returning false leaves the action unconsumed, so the default IME behaviour, such as
        // moving to the next field, still runs.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        String lastName = vLastName.getText().toString();
        String firstName = vFirstName.getText().toString();
        String middleName = vMiddleName.getText().toString();
        String birthDate = vCalendar.getText().toString();
        String residence = vRegResidence.getText().toString();
        // Only ever switches to the login_separator color, never to the disabled one, and unlike
        // validateFields it also requires the middle name.
        if (lastName.length() != 0 && firstName.length() != 0 && residence.length() != 0 && middleName.length() != 0 && birthDate.length() != 0) {
            vSendButton.setBackgroundResource(R.color.login_separator);
        }
    }

    /**
     * Checks last name, first name, residence, then birth date, and returns false at the first
     * empty one; middle name is not checked. With showErrors true only that first field is focused
     * and given its error text, so one error shows at a time.
     */
    final boolean validateFields(final boolean showErrors) {
        if (vLastName == null || vLastName.getText() == null || vLastName.getText().toString().length() == 0) {
            // A missing last-name view fails validation without showing any error.
            if (vLastName != null) {
                if (showErrors) {
                    vLastName.requestFocus();
                    vLastName.setError(getResources().getString(R.string.error_last_name));
                }
            }
            return false;
        } else if ((vFirstName.getText() == null) || (vFirstName.getText().toString().length() == 0)) {
            if (showErrors) {
                vFirstName.requestFocus();
                vFirstName.setError(getResources().getString(R.string.error_first_name));
            }
            return false;
        } else if ((vRegResidence.getText() == null) || (vRegResidence.getText().toString().length() == 0)) {
            if (showErrors) {
                vRegResidence.requestFocus();
                vRegResidence.setError(getString(R.string.error_residence_value));
            }
            return false;
        }
        if ((vCalendar.getText() == null) || (vCalendar.getText().toString().length() == 0)) {
            if (showErrors) {
                vCalendar.requestFocus();
                vCalendar.setError(getResources().getString(R.string.error_calendar));
            }
            return false;
        }

        return true;
    }

    /**
     * Writes dd.MM.yyyy with zero padding, adding 1 because Calendar months start at 0: day 5 with
     * month index 0 gives 05.01 followed by the year.
     */
    final void updateCalendarText() {
        vCalendar.setText(
            new StringBuilder()
                .append((currentDay < 10) ? "0" + currentDay : currentDay).append(".")
                .append(((currentMonth + 1) < 10) ? "0" + (currentMonth + 1) : (currentMonth + 1)).append(".")
                .append(currentYear)
        );
    }

    @OnClick(R.id.reg_calendar)
    public void onBB() {
        datePickerDialog.show();
    }

    @OnClick(R.id.send_step_one_button)
    public void sendStepOne() {
        if (validateFields(true)) {
            final String lastName = vLastName.getText().toString();
            final String firstName = vFirstName.getText().toString();
            final String middleName = vMiddleName.getText().toString();
            final String calendar = vCalendar.getText().toString();
            final String residence = vRegResidence.getText().toString();
            // Any state other than the man button checked, including no selection at all, yields
            // 1.
            final int gender = (vGender.getCheckedRadioButtonId() == R.id.reg_radio_man) ? 0 : 1;

            // The shared object is updated before the request, so the entries persist even when
            // the request cannot be sent below.
            final RegData previousState = ((ActivityRegistration)getActivity()).state.regNumberInfo;
            previousState.lastName = lastName;
            previousState.firstName = firstName;
            previousState.middleName = middleName;
            previousState.birthDate = calendar;
            previousState.residence = residence;
            previousState.gender = gender;
            previousState.regType = 0;

            final Step1LoadCallback callback = new Step1LoadCallback(this);

            // cancelRegistration from RegistrationFragment runs before a new initRegNumMask
            // request is issued.
            cancelRegistration();
            final HRApi hrApi = ServiceLocator.getHrApi();
            // Without an API instance the user sees an error toast and nothing is sent.
            if (hrApi == null) {
                showToast(getString(R.string.error_servers_reg));
                return;
            }
            hrApi.initRegNumMask(callback);

        } else {
            // validateFields has already focused the failing field and set its error text here.
            vSendButton.setBackgroundResource(R.color.bg_disabled_night);
        }

    }

    /**
     * Requires at least one city in ServiceLocator.getCities(), whose first entry's ISO code gives
     * the current country code used in addMaskIfMatches. A format such as "ll xxx,xxx ll" yields
     * two calls, one per mask.
     */
    final void addNumberMasks(List<LookupOption> vals, Region region) {
        final String format = region.format;
        final int regionCode = region.countryId;
        final String countryName = CountryCodes.getCountryNameByCode(regionCode);
        final long countryId = region.id;
        final String regionName = region.name;
        final Integer flagId = CountryCodes.getFlagByNumericCode(regionCode);
        final long countryIdThis = CountryCodes.getCountryCode(ServiceLocator.getCities().get(0).isoCode);

        if (format.contains(",")) {
            final String[] masks = format.split(",");
            for (String mask : masks) {
                addMaskIfMatches(vals, regionCode, countryName, countryId, regionName, flagId, countryIdThis, mask);
            }
        } else {
            addMaskIfMatches(vals, regionCode, countryName, countryId, regionName, flagId, countryIdThis, region.format);
        }
    }

    private void addMaskIfMatches(List<LookupOption> vals, long regionCode, String countryName, long countryId, String regionName, Integer flagId, long countryIdThis, String mask) {
        if (regionCode == 268){
            Log.e("kjkjkj", "countryIdThis = " + countryIdThis);
        }

        // For region code 268 two spaced formats get hyphens instead; "xxxx ll x" gets a hyphen
        // for every region. These comparisons run on the mask before it is trimmed.
        if ("ll xxx ll".equals(mask) && regionCode == 268){
            mask = "ll-xxx-ll";
        }else if ("lll xxx".equals(mask) && regionCode == 268){
            mask = "lll-xxx";
        }else if ("xxxx ll x".equals(mask)){
            mask = "xxxx ll-x";
        }

        // Server mask to input mask: '#' marks a digit, 'U' marks a letter
        final String fixedMask = mask.replace("x", "#").replace("k", "U").replace("r", "U").replace("l", "U").replace("y", "U").trim();

        // Example: "ll-xxx-ll" became "UU-###-UU" above. A mask is offered only when CountryCodes
        // has an example image for it and this region; otherwise it is dropped.
        final Integer exampleResId = CountryCodes.getNumberExampleImage(fixedMask, regionCode);
        if (exampleResId != null) {
            // When the current country is special, only masks of that same country are kept,
            // labelled with the country name; otherwise every matched mask is kept under the
            // region name.
            if (CountryCodes.isSpecialCountryCode(countryIdThis)){
                if (regionCode == countryIdThis){
                    LookupOption o = new LookupOption(countryId, countryName, fixedMask, regionCode, flagId, exampleResId);
                    vals.add(o);
                }
            }else{
                LookupOption o = new LookupOption(countryId, regionName, fixedMask, regionCode, flagId, exampleResId);
                vals.add(o);
            }

        }
    }
}
