/*
 * Runs the second registration step: the car's registration plate, build year, brand, model, color
 * and body type, all read from and written to the activity's shared RegistrationData. The plate
 * field follows a mask taken from regData.selectedRegNumber: a MaskTextWatcher formats input, a
 * KeyboardHelper shows a digit or letter on-screen keyboard according to the mask character at the
 * cursor, and the keyboard hooks call back into this fragment. Brand, model, color and body type
 * are chosen on list screens reached through goToStep. The nextMode argument, or openYearPicker,
 * queues an action that onResume runs once through processPendingAction. Send checks completeness
 * and plate length before moving to step three.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.a.HintedStringAdapter;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationFragment;
import ru.aldera.hivetaxidriverapp.ui.views.MaskTextWatcher;
import ru.aldera.hivetaxidriverapp.data.CountryCodes;

public class FRegStep2 extends RegistrationFragment {

    @BindView(R.id.activity_image_flag) ImageView activityImageFlag;
    @BindView(R.id.activity_reg_num_image) ImageView activityRegNumImage;
    @BindView(R.id.activity_keyboardview) LinearLayout activityKeyboardview;

    @BindView(R.id.step_two_reg_num) EditText stepTwoRegNum;
    @BindView(R.id.blok_edit_click) LinearLayout blokEditClick;
    @BindView(R.id.image_flag) ImageView image_flag;

    @BindView(R.id.step_two_scroll) ScrollView stepTwoScroll;
    @BindView(R.id.step_two_year) Spinner stepTwoYear;
    @BindView(R.id.step_two_brands) TextView stepTwoBrands;
    @BindView(R.id.step_two_models) TextView stepTwoModels;
    @BindView(R.id.step_two_colors) TextView stepTwoColors;
    @BindView(R.id.step_two_body_types) TextView stepTwoBodyTypes;

    @BindView(R.id.send_step_two_button) Button sendStepTwoButton;
    @BindView(R.id.text_step_two_reg_num) TextView textStepTwoRegNum;

    /**
     * Created lazily by restartTimer, reused afterwards and cancelled in onDestroyView.
     */
    private CountDownTimer countDownTimer;
    private boolean requestFocusOnResume = false;
    /**
     * Index 0 is the hint text; indexes 1 to 117 run from this year down to 116 years earlier.
     */
    ArrayList<String> years;
    private KeyboardHelper keyboardHelper;
    private String regNumMask;
    /**
     * -1 means no pending action; any other value is handled by processPendingAction on the next
     * resume.
     */
    int nextMode = -1;
    /**
     * Layout resource of the keyboard last shown; 0 until one is chosen, so the first initKeyboard
     * toggle picks the digit layout.
     */
    private int keyboardMode;
    RegistrationData regData;
    private MaskTextWatcher maskWatcher;


    /**
     * The arguments carry the pending action and whether the plate field takes focus on the first
     * resume; onCreate reads them, so instances must come from here.
     */
    public static FRegStep2 newInstance(final int nextMode, final boolean requestFocus) {
        FRegStep2 fragment = new FRegStep2();
        final Bundle bundle = new Bundle();
        bundle.putInt("nextMode", nextMode);
        bundle.putBoolean("reqFocus", requestFocus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
        nextMode = getArguments().getInt("nextMode");
        requestFocusOnResume = getArguments().getBoolean("reqFocus");
        // Requires an ActivityRegistration host; regData is the same state object the other steps
        // edit.
        regData = ((ActivityRegistration)getActivity()).state;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedState) {
        View fragment = inflater.inflate(R.layout.f_reg_step_2, container, false);
        ButterKnife.bind(this, fragment);
        final Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        years = new ArrayList<>();
        final String select = getResources().getString(R.string.reg_select_year);
        years.add(select);
        // With this year Y the entries after the hint run Y, Y-1 and so on down to Y-116.
        for (int i = 0; i < 117; i++){
            years.add(String.valueOf(thisYear - i));
        }

        final int hint = getColorCompat(R.color.night_text_secondary);
        final HintedStringAdapter adapter = new HintedStringAdapter(
            (ActivityRegistration) getActivity(),
            android.R.layout.simple_spinner_item, years,
            hint
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stepTwoYear.setAdapter(adapter);
        stepTwoYear.setOnItemSelectedListener(new RegStep2ItemSelectedListener(this));
        stepTwoRegNum.setOnEditorActionListener(new RegStep2EditorActionListener(this));

        return fragment;
    }

    private int getColorCompat(final int color) {
        return ContextCompat.getColor(getActivity(), color);
    }



    public void openYearPicker() {
        stepTwoYear.performClick();
        // Queues list step 4 for the next processPendingAction, which runs in onResume.
        nextMode = 4;
    }

    public void setRegNumPreview(String text) {
        textStepTwoRegNum.setText(text);
    }

    public void hideKeyboard() {
        activityKeyboardview.setVisibility(View.GONE);
    }

    public void showKeyboard() {
        activityKeyboardview.setVisibility(View.VISIBLE);
    }

    private void bindCarData() {
        // Nothing is bound until a plate format is chosen. Then description becomes the mask, and
        // minValue and maxValue, when positive, are image resources for the flag and the example
        // plate.
        if (regData.selectedRegNumber != null) {
            regNumMask = regData.selectedRegNumber.description;
            setMaskWatcher(regNumMask);
            if (regData.selectedRegNumber.minValue > 0) {
                image_flag.setImageResource(regData.selectedRegNumber.minValue);
                activityImageFlag.setImageResource(regData.selectedRegNumber.minValue);
            }
            if (regData.selectedRegNumber.maxValue > 0) {
                activityRegNumImage.setImageResource(regData.selectedRegNumber.maxValue);
            }
            updateKeyboardForCursor();
            updateHint();
            image_flag.setVisibility(View.VISIBLE);
            // With a format chosen, the flag is shown and blokEditClick is hidden.
            blokEditClick.setVisibility(View.GONE);
        }
    }

    private void setMaskWatcher(String mask){
        // The old watcher is removed so only one mask formats the field when the format changes.
        if (maskWatcher != null){
            stepTwoRegNum.removeTextChangedListener(maskWatcher);
        }
        maskWatcher = new MaskTextWatcher(mask);
        stepTwoRegNum.addTextChangedListener(maskWatcher);
    }

    @Override
    public void showToast(final String message) {
        Toast.makeText(
            ServiceLocator.getContext(), message, Toast.LENGTH_LONG
        ).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindCarData();
        stepTwoBrands.setText((regData.regNumberInfo.brand != null) ? regData.regNumberInfo.brand.value : "");
        stepTwoModels.setText((regData.regNumberInfo.model != null) ? regData.regNumberInfo.model.value : "");
        stepTwoColors.setText((regData.regNumberInfo.color != null) ? regData.regNumberInfo.color.value : "");
        stepTwoBodyTypes.setText((regData.regNumberInfo.bodyType != null) ? regData.regNumberInfo.bodyType.value : "");
        // The stored year string must match one of the list entries for the spinner to select it.
        if (regData.regNumberInfo.year != null)
            stepTwoYear.setSelection(years.indexOf(regData.regNumberInfo.year));
        stepTwoRegNum.setText((regData.regNumberInfo.regNumber != null) ? regData.regNumberInfo.regNumber : "");
        textStepTwoRegNum.setText((regData.regNumberInfo.regNumber != null) ? regData.regNumberInfo.regNumber : "");
        // isFormValid also stores the plate text back into regData.
        sendStepTwoButton.setBackgroundResource((isFormValid()) ? R.color.login_separator : R.color.bg_disabled_night);

        // Focus is taken only on the first resume after creation, after which the flag is cleared.
        if (requestFocusOnResume) {
            stepTwoRegNum.requestFocus();
            requestFocusOnResume = false;
        }

        // Runs after the fields are filled, so action 5 sees the restored plate text.
        processPendingAction();
    }

    // Toggles between the digit keyboard and the country's letter keyboard
    public void initKeyboard() {
        // From the digit layout it switches to the letter layout for the selected format; from any
        // other value, including the initial 0, it switches to digits. Each call replaces the
        // KeyboardHelper with a new one.
        keyboardMode =
            (keyboardMode == R.xml.number_kbd)
                ? CountryCodes.getKeyboardLayout(regData.selectedRegNumber.value)
                : R.xml.number_kbd;
        keyboardHelper = new KeyboardHelper(this, R.id.keyboardview, keyboardMode, regNumMask);
        keyboardHelper.attachEditText(R.id.step_two_reg_num);
    }
    /**
     * The keyboard follows the mask character typed next, or the last one when the mask is full.
     * With mask "UU-###-UU" and 3 characters typed, index 3 is '#', so the digit keyboard is
     * shown.
     */
    public void updateKeyboardForCursor() {
        // Requires regNumMask, which bindCarData sets once a format is chosen.
        int cursor = this.stepTwoRegNum.getText().length();
        if (cursor < regNumMask.length()){
            showKeyboardAt(cursor);
        }else{
            // When the mask is full the cursor equals the mask length, so index cursor - 1 keeps
            // charAt in range.
            showKeyboardAt(cursor - 1);
        }
    }

    public void showKeyboardAt(int charIndex) {
        // charIndex must lie within the mask; a separator such as '-' counts as non-digit and
        // brings up the letter layout.
        boolean isDigitMask = "#".equals(String.valueOf(regNumMask.charAt(charIndex)));
        this.keyboardMode = (isDigitMask) ? R.xml.number_kbd : CountryCodes.getKeyboardLayout(regData.selectedRegNumber.value);
        keyboardHelper = new KeyboardHelper(this, R.id.keyboardview, this.keyboardMode, regNumMask);
        keyboardHelper.attachEditText(R.id.step_two_reg_num);
    }

    // Hooks of the on-screen keyboard (KeyboardHelper, KeyboardInputListener)

    final void prepareKeyboardInput() {
        // Scrolls the field up above the keyboard, as focusEdit does.
        restartTimer();
    }

    final void onKeyboardDone() {
        // isFormValid also saves the plate text while the send button is recolored.
        sendStepTwoButton.setBackgroundResource(isFormValid() ? R.color.login_separator : R.color.bg_disabled_night);
    }

    final void onInputCleared() {
        // An empty field starts again at mask index 0.
        showKeyboardAt(0);
    }

    // The keyboard follows the mask character that is typed next.
    final void onInputLengthChanged(int length) {
        // At full length the keyboard is left as it was.
        if (length < regNumMask.length()) showKeyboardAt(length);
    }

    // The next mask character is a separator: the keyboard follows the character after it.
    final void moveToNextField() {
        // Example: mask "UU-###-UU" with "AB" typed gives next 3, a '#', so the digit keyboard
        // appears.
        int next = stepTwoRegNum.getText().length() + 1;
        if (next < regNumMask.length()) showKeyboardAt(next);
    }

    final void onInputChanged(String text) {
        setRegNumPreview(text);
    }

    private void updateHint() {
        // Example: mask "UU-###-UU" becomes the hint "AA-555-AA".
        String hint = regData.selectedRegNumber.description.replace("#", "5").replace("U", "A");
        stepTwoRegNum.setHint(hint);
    }

    private void processPendingAction() {
        // Case 5 opens the number-format dialog when nothing is chosen and returns before nextMode
        // is reset, so it runs again on the next resume; otherwise it focuses the plate field.
        // Case 6 only restarts the timer, and any other value opens that list step.
        if (nextMode != -1) {
            switch(nextMode) {
                case 5:
                    if (checkEmptyAndRedirect()) return;
                    stepTwoRegNum.requestFocus();
                    restartTimer();
                    break;
                case 6:
                    restartTimer();
                    break;
                default:
                    goToStep(nextMode);
                    break;
            }

            nextMode = -1;
        }
    }

    private boolean checkEmptyAndRedirect() {
        String digitsCount = stepTwoRegNum.getText().toString();
        // The dialog opens only when the field is empty and no format is chosen; otherwise the
        // chosen format is bound again.
        if ((digitsCount.length() == 0) && (regData.selectedRegNumber == null)) {
            new RegNumberDialog((ActivityRegistration)getActivity()).show();
            return true;
        } else {
            bindCarData();
        }
        return false;
    }

    public void restartTimer() {
        // An existing timer is cancelled and started again, restarting its 200 ms countdown with
        // 100 ms ticks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        } else {
            countDownTimer = new RegStep2ScrollTimer(this, 200L, 100L);
            countDownTimer.start();
        }
    }

    final boolean isFormValid() {
        // Copies the plate text into regData first, so the check sees the current field. The
        // number only needs to be non-empty here; its full length is checked on send.
        regData.regNumberInfo.regNumber = stepTwoRegNum.getText().toString();
        return (regData.regNumberInfo.brand != null)
                && (regData.regNumberInfo.model != null)
                && (regData.regNumberInfo.color != null)
                && (regData.regNumberInfo.bodyType != null)
                && (regData.regNumberInfo.year != null)
                && (regData.regNumberInfo.regNumber != null)
                && (!"".equals(regData.regNumberInfo.regNumber));
    }

    @OnClick(R.id.send_step_two_button)
    public void sendStepTwoButton() {
        if (!isFormValid()) {
            sendStepTwoButton.setBackgroundResource(R.color.bg_disabled_night);
            showToast(getResources().getString(R.string.error_count_edit));
        } else {
            // No navigation happens while the activity is finishing.
            if (getActivity().isFinishing()) {
                return;
            }
            // The entered length, separators included, must equal the mask length; "UU-###-UU"
            // needs 9 characters.
            if (regData.selectedRegNumber.description.length() != stepTwoRegNum.getText().length()){
                showToast(getResources().getString(R.string.error_reg_num_avto));
                return;
            }
            ((ActivityRegistration)getActivity()).showStep3();
        }

    }

    @OnClick({R.id.img_group , R.id.text_step_two_reg_num, R.id.blok_reg_num, R.id.image_flag})
    public void setNewMask() {
        // Clearing first drops a plate typed for the previous format before a new format is
        // picked.
        stepTwoRegNum.setText("");
        new RegNumberDialog((ActivityRegistration)getActivity()).show();
    }

    final void goToStep(final int stepNumber) {
        // Saves the typed plate first so it survives while the list screen is shown.
        regData.regNumberInfo.regNumber = stepTwoRegNum.getText().toString();
        final ActivityRegistration activity = (ActivityRegistration)getActivity();
        if (activity.isFinishing()) {
            return;
        }
        activity.showListData(stepNumber);
    }

    @OnClick(R.id.step_two_left_brands)
    public void onStepTwoBrandsFrame() {
        goToStep(1);
    }

    @OnClick(R.id.step_two_left_models)
    public void onStepTwoModelsFrame() {
        // Models depend on the brand, so a brand must be chosen first.
        if (regData.regNumberInfo.brand == null) {
            showToast(getResources().getString(R.string.error_brand));
        } else {
            goToStep(2);
        }
    }

    @OnClick(2131297265)
    public void focusEdit() {
        // Same as action 5 in processPendingAction, without the empty-field check.
        stepTwoRegNum.requestFocus();
        restartTimer();
    }

    @OnClick(2131297228)
    public void initEdit() {
        // The result is ignored: either the dialog opens or the chosen format is bound again.
        checkEmptyAndRedirect();
    }

    @OnClick(R.id.step_two_left_colors)
    public void onStepTwoColorsFrame() {
        goToStep(3);
    }

    @OnClick(R.id.step_two_left_body_types)
    public void onStepTwoBodyTypesFrame() {
        goToStep(4);
    }

    @Override
    public void onPause() {
        super.onPause();
        // keyboardHelper stays null until a keyboard is first shown.
        if (keyboardHelper != null){
            keyboardHelper.disable();
        }
        // Saving on pause keeps the plate when the user leaves this step.
        regData.regNumberInfo.regNumber = stepTwoRegNum.getText().toString();
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps the timer from reaching views after they are gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onDestroyView();
    }
}
