/*
 * Handles registration step four: entering the four-digit confirmation code and asking for it
 * again by SMS or by voice call. onCreate caches the step-three data from the activity, and
 * onActivityCreated applies a "####" mask and shows the stored phone number. Each edit enables or
 * disables the send button based on the code length. Sending passes the registration id and code
 * to getHrApi().initDriverConfirm, and resend requests go to initDriverReSubmit. A single
 * 30-second CountDownTimer gates the resend controls: tapping the error text or the left block
 * restarts it, and when it finishes the error text is shown again.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationFragment;
import ru.aldera.hivetaxidriverapp.ui.views.MaskTextWatcher;

public class FRegStep4 extends RegistrationFragment {
    @BindView(R.id.send_step_tree_code)
    Button sendStepTreeCode;

    @BindView(R.id.edit_step_tree_code)
    EditText editStepTreeCode;

    @BindView(R.id.reg_step_tree_phone_info)
    TextView regStepTreePhoneInfo;

    @BindView(R.id.reg_error_sms)
    TextView regErrorSms;

    @BindView(R.id.reg_resent_sms)
    ImageView loginResendSms;

    @BindView(R.id.reg_block_error_left)
    FrameLayout regBlockErrorLeft;

    @BindView(R.id.reg_block_error_right)
    FrameLayout regBlockErrorRight;

    @BindView(R.id.reg_text_resent_sms)
    TextView regTextResentSms;

    @BindView(R.id.reg_login_counter)
    TextView loginCounter;

    private CountDownTimer resendTimer;
    /**
     * Step-three data read from the activity state; the host activity must be
     * ActivityRegistration.
     */
    private RegData regData;

    /**
     * Kept so setCodeMask can remove the previous mask watcher before adding another.
     */
    private MaskTextWatcher codeTextWatcher;

    public static FRegStep4 newInstance() {
        FRegStep4 step4 = new FRegStep4();
        return step4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.regData = ((ActivityRegistration) getActivity()).state.regNumberInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_step_4, container, false);
        ButterKnife.bind(this, view);

        editStepTreeCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME actions come with a null KeyEvent: Send submits the code, the rest fall
                // through to default handling.
                if (keyEvent == null) return new RegStep4EditorActionListener(FRegStep4.this).onEditorAction(textView, actionId, keyEvent);
                // A hardware Enter only hides the keyboard; IME actions, which arrive with a null
                // event, go to RegStep4EditorActionListener.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    DeviceInfo.hideKeyboard(getActivity(), editStepTreeCode);
                    return true;
                }
                return false;
            }
        });

        editStepTreeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButtonState(s.toString());
            }
        });

        return view;
    }

    private void updateSendButtonState(String code) {
        // The button is enabled only at exactly four non-space characters, matching the "####"
        // mask.
        if (code.trim().length() != 4) {
            sendStepTreeCode.setEnabled(false);
            sendStepTreeCode.setBackgroundResource(R.color.bg_disabled_night);
            return;
        }
        sendStepTreeCode.setEnabled(true);
        sendStepTreeCode.setBackgroundResource(R.color.text_comment);
    }

    private void requestConfirm(String code) {
        RegStep4VerifyCodeCallback smsCallback = new RegStep4VerifyCodeCallback(this);
        ServiceLocator.getHrApi().initDriverConfirm(((ActivityRegistration) getActivity()).state.registrationId, code, smsCallback);
    }


    @OnClick(R.id.send_step_tree_code)
    public void sendStepTreeCode() {
        // The submit check uses the untrimmed length of 4, so the request is sent only for a full
        // code.
        if (editStepTreeCode != null && editStepTreeCode.getText() != null && editStepTreeCode.getText().toString().length() == 4) {
            cancelRegistration();
            requestConfirm(editStepTreeCode.getText().toString());
        } else{
            showToast(getResources().getString(R.string.error_code));
        }
    }




    private void setCodeMask(String mask) {
        if (codeTextWatcher != null) {
            editStepTreeCode.removeTextChangedListener(codeTextWatcher);
        }
        codeTextWatcher = new MaskTextWatcher(mask);
        editStepTreeCode.addTextChangedListener(codeTextWatcher);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCodeMask("####");
        regStepTreePhoneInfo.setText(regData.phoneInfo);
    }

    private void startResendTimer() {
        // An existing timer is cancelled and started again, which restarts the full 30 seconds
        // rather than resuming.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer.start();
        } else {
            resendTimer = new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds left; for example, 29500 ms remaining gives "00:29".
                    loginCounter.setText("00:" + millisUntilFinished / 1000);
                }

                // When the countdown ends, the left block becomes tappable again and both blocks
                // give way to the error text. Tapping that text starts the cycle over.
                public void onFinish() {
                    regBlockErrorLeft.setClickable(true);
                    regErrorSms.setVisibility(View.VISIBLE);
                    regBlockErrorRight.setVisibility(View.GONE);
                    regBlockErrorLeft.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    @OnClick(R.id.reg_error_sms)
    public void regErrorSms() {
        startResendTimer();
        // Swaps the error text for the two resend blocks while the countdown runs.
        regErrorSms.setVisibility(View.GONE);
        regBlockErrorRight.setVisibility(View.VISIBLE);
        regBlockErrorLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.reg_call)
    public void regCall() {
        cancelRegistration();
        RegStep4RequestCallCallback requestCallCallback = new RegStep4RequestCallCallback(this);

        Log.d("bag", "regData.phoneInfo=" + regData.phoneInfo);
        // Requests a resend over the "voice" channel; the SMS resend in regBlockErrorLeft passes
        // null instead.
        ServiceLocator.getHrApi().initDriverReSubmit(((ActivityRegistration) getActivity()).state.registrationId, "voice", requestCallCallback);
    }

    int resolveColor(int color) {
        return ContextCompat.getColor(getActivity(), color);
    }

    @OnClick(R.id.reg_block_error_left)
    public void regBlockErrorLeft() {
        loginCounter.setVisibility(View.VISIBLE);
        loginResendSms.setVisibility(View.GONE);
        regTextResentSms.setTextColor(resolveColor(R.color.night_text_secondary));
        // The block stays unclickable until the timer finishes, so it can be tapped once per
        // countdown.
        regBlockErrorLeft.setClickable(false);
        startResendTimer();

        RegStep4RerequestCallback smsCallback = new RegStep4RerequestCallback(this);
        ServiceLocator.getHrApi().initDriverReSubmit(((ActivityRegistration) getActivity()).state.registrationId, null, smsCallback);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from touching views that are being destroyed.
        // Nulling the timer makes the next view create a fresh one.
        if (resendTimer != null) {
            resendTimer.cancel();
        }

        resendTimer = null;
        DeviceInfo.hideKeyboard(getActivity(), editStepTreeCode);
        super.onDestroyView();
    }
}
