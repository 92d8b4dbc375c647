/*
 * Binds the step-three fragment's phone field, flag, prefix label, send button and country-overlay
 * views, and routes four clickable views to its methods. The flag icon and the separate
 * flag-select view both call onSelectCountryClicked. The send button calls sendStepTreeSms, and
 * the clear view calls regClearTextEnabled. unbind clears the fragment's fields, detaches all four
 * listeners, and throws if called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FRegStep3_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which uses that to reject a repeated call.
     */
    private FRegStep3 target;

    /**
     * Views with listeners, kept only so unbind can detach them; the flag-select and clear views
     * have no field on the fragment.
     */
    private View loginFlagIconView;
    private View sendStepTreeSmsView;
    private View loginFlagSelectView;
    private View regClearTextEnabledView;

    public FRegStep3_ViewBinding(final FRegStep3 target, View source) {
        this.target = target;

        View view;
        // Throws an IllegalStateException naming the field if the layout lacks this id or the view
        // is not an EditText.
        target.loginPhoneCode = Utils.findRequiredViewAsType(source, R.id.login_phone_code, "field 'loginPhoneCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_flag_icon, "field 'loginFlagIcon' and method 'onSelectCountryClicked'");
        target.loginFlagIcon = Utils.castView(view, R.id.login_flag_icon, "field 'loginFlagIcon'", ImageView.class);
        loginFlagIconView = view;
        // Debounced, so a rapid double tap on the flag does not rebuild the country overlay twice
        // in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCountryClicked();
            }
        });
        target.loginPhoneCodePrefix = Utils.findRequiredViewAsType(source, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_step_tree_sms, "field 'sendStepTreeSms' and method 'sendStepTreeSms'");
        target.sendStepTreeSms = Utils.castView(view, R.id.send_step_tree_sms, "field 'sendStepTreeSms'", Button.class);
        sendStepTreeSmsView = view;
        // Debouncing filters rapid repeat taps on the send button, which starts the registration
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendStepTreeSms();
            }
        });
        target.loginCountriesList = Utils.findRequiredViewAsType(source, R.id.login_countries_list, "field 'loginCountriesList'", LinearLayout.class);
        target.loginCountrySelect = Utils.findRequiredViewAsType(source, R.id.login_country_select, "field 'loginCountrySelect'", FrameLayout.class);
        // The flag-select view has no field and exists here only to open the same country overlay
        // as the flag icon.
        view = Utils.findRequiredView(source, R.id.login_flag_select, "method 'onSelectCountryClicked'");
        loginFlagSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCountryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.reg_clear_text_enabled, "method 'regClearTextEnabled'");
        regClearTextEnabledView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.regClearTextEnabled();
            }
        });
    }

    @Override
    public void unbind() {
        FRegStep3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginPhoneCode = null;
        target.loginFlagIcon = null;
        target.loginPhoneCodePrefix = null;
        target.sendStepTreeSms = null;
        target.loginCountriesList = null;
        target.loginCountrySelect = null;

        // Each listener references the fragment, so it is detached before the view reference is
        // dropped.
        loginFlagIconView.setOnClickListener(null);
        loginFlagIconView = null;
        sendStepTreeSmsView.setOnClickListener(null);
        sendStepTreeSmsView = null;
        loginFlagSelectView.setOnClickListener(null);
        loginFlagSelectView = null;
        regClearTextEnabledView.setOnClickListener(null);
        regClearTextEnabledView = null;
    }
}
