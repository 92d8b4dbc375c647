/*
 * Shows the list of payment methods. The pay_qiwi_header row is always added, and a card row is
 * added when settings hold tinkoffTerminalKey. On activity creation the fragment also shows
 * progress and sends a credentials request. The reply arrives as a PaymentCredentialsCome bus
 * event and is stored in payments, which onNextClick passes to the phone selection. Back switches
 * to the money screen.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayments extends BaseButterFragment {
    @BindView(R.id.fphome_toolbar)                                ToolbarV1 toolbar;
    @BindView(R.id.payments_list_view)                 ListView listView;

    private WSPaymentGetCredentials.Payments payments;

    public static BaseButterFragment newInstance() {
        return new FPayments().withViewId(R.layout.f_fphome_page);
    }

    /* event handlers region */

    final void onNextClick() {
        // The toast appears only when credentials have arrived and hold an empty values list. If
        // payments or its values are still null, the phone selection opens with whatever is held,
        // possibly null.
        if ((payments != null && payments.values != null) && payments.values.size() == 0) {
            postShowToast(getString(R.string.driver_has_no_phone));
        } else {
            getWorkActivity().showQiwiPhoneSelect(payments);
        }
    }

    final void onBackClick() {
        getWorkActivity().openCardPayment();
    }

    /* lifecycle region */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarV1(toolbar, true, getString(R.string.payment_methods));

        ArrayList<PaymentItem> itemsList = new ArrayList<>();

        itemsList.add(new PaymentItem(getString(R.string.pay_qiwi_header), R.drawable.qiwi_wallet_icon));

        // The card row depends only on a non-null tinkoffTerminalKey. The list therefore holds one
        // or two rows, with the pay_qiwi_header row first.
        if(App.instance.settings.tinkoffTerminalKey != null) {
            itemsList.add(new PaymentItem(getString(R.string.pay_visa_card), R.drawable.ic_tinkoff));
        }

        PaymentsAdapter adapter = new PaymentsAdapter(itemsList);
        listView.setAdapter(adapter);

        // Progress is shown and the request is sent on every activity creation. The reply is
        // stored by on(PaymentCredentialsCome).
        getWorkActivity().showProgress();
        WSPaymentGetCredentials.request();
        listView.setOnItemClickListener(new PaymentsItemClickListener(this));
    }

    @Override
    public boolean consumesBackPress() {
        getWorkActivity().showMoney();
        return true;
    }

    @Subscribe
    public void on(PaymentCredentialsCome come) {
        // Each event replaces any earlier credentials. If the event carries null, onNextClick
        // skips its empty check.
        payments = come.payments;
    }

}
