/*
 * Dialog fragment that shows a client phone number and lets the driver dial it. newInstance stores
 * the number under valuePhone. onActivityCreated reads it back, moves a recognised country prefix
 * into prefixPfone, attaches that country's input mask and shows the rest in messageView. Dialing,
 * the close view and the back press all end in clearDialogFragment on the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.data.CountryCodes;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.views.MaskTextWatcher;

public class FCallClient extends BaseButterFragment {

    @BindView(R.id.prefix_pfone)
    TextView prefixPfone;
    @BindView(R.id.mess_text)
    TextView messageView;
    /**
     * Full number as passed to newInstance, prefix included; it stays null when the fragment has
     * no arguments.
     */
    private String phoneNumber;
    private MaskTextWatcher phoneMaskWatcher;

    public static BaseButterFragment newInstance(String valuePhone) {
        return new FCallClient().withString("valuePhone", valuePhone)
                .withViewId(R.layout.v3_f_call_client);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            phoneNumber = getArguments().getString("valuePhone");
        }

        String shortPhoneNumber = applyPhonePrefix();
        messageView.setText(shortPhoneNumber);
    }

    private void addPhoneMask(String mask) {

        // Only one mask watcher stays attached: the old one is removed before the new one is
        // added, so a second call does not format the text twice.
        if (phoneMaskWatcher != null) {
            messageView.removeTextChangedListener(phoneMaskWatcher);
        }

        phoneMaskWatcher = new MaskTextWatcher(mask);
        messageView.addTextChangedListener(phoneMaskWatcher);
    }

    // shows the country prefix separately and returns the number without it
    private String applyPhonePrefix() {

        String iso = CountryCodes.getIsoByPhonePrefix(phoneNumber);
        String phonePrefix = CountryCodes.getPhoneCodePrefix(iso);
        String mask;

        if (iso != null && phonePrefix != null) {
            // replace removes every occurrence of the prefix, e.g. prefix "+7" on "+71234567"
            // gives "1234567", shown beside the prefix. With no known iso or prefix, or a number
            // without it, the whole number comes back and no mask is set.
            if (phoneNumber.contains(phonePrefix)) {
                prefixPfone.setText(phonePrefix);
                mask = CountryCodes.getPhoneMask(iso);
                addPhoneMask(mask);
                return phoneNumber.replace(phonePrefix, "");
            }
        }

        return phoneNumber;
    }

    @OnClick(R.id.send_call) public void onSendCall() {

        try {
            String uri_phone = "tel:" + phoneNumber;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri_phone)));
            getWorkActivity().clearDialogFragment();
        } catch (Exception ext) {
            App.instance.getBus()
                    .post(new BusShowToast(getWorkActivity().getResources().getString(R.string.error_call_client)));
            getWorkActivity().clearDialogFragment();
        }

    }

    @OnClick(R.id.ic_close) public void onClose() {
        getWorkActivity().clearDialogFragment();
    }

    @Override public boolean consumesBackPress() {

        getWorkActivity().clearDialogFragment();

        return true;
    }
}
