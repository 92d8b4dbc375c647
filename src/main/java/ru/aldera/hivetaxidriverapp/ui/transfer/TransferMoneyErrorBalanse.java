/*
 * Shows the driver's balance when a transfer amount exceeds it, and offers either to cancel or to
 * return to the first transfer step. newInstance puts the amount, balance and call sign into the
 * arguments bundle, and onCreate reads them back. onActivityCreated formats the balance into the
 * info text. The fragment is registered on the app bus while its view exists; onDestroyView
 * unregisters it and unbinds the views.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class TransferMoneyErrorBalanse extends BaseMvpFragment {
    @BindView(R.id.f_transfer_info)
    TextView fTransferInfo;
    private Unbinder unbinder;
    private float summ;
    private float balance;
    private long callSign;

    public TransferMoneyErrorBalanse() {
        // Required empty public constructor
    }

    public static TransferMoneyErrorBalanse newInstance(float summ, float balance, long callSign) {
        TransferMoneyErrorBalanse fragment = new TransferMoneyErrorBalanse();
        Bundle args = new Bundle();
        args.putFloat("summ", summ);
        // The balance uses the key "balans"; onCreate reads the same key, so both must change
        // together.
        args.putFloat("balans", balance);
        args.putLong("callSign", callSign);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields keep their default value of zero.
        if (getArguments() != null) {
            summ = getArguments().getFloat("summ");
            balance = getArguments().getFloat("balans");
            callSign = getArguments().getLong("callSign");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        App.instance.getBus().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.f_transfer_money_error_balanse, container, false);
        unbinder = ButterKnife.bind(this, layout);
        App.instance.getBus().register(this);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The balance is converted to a currency decimal before formatting; the entered amount
        // itself is not shown here.
        fTransferInfo.setText(FormatUtils.formatAmount(getActivity(), FormatUtils.toCurrencyDecimal(balance)));
    }

    @OnClick(R.id.f_transfer_cancel)
    public void onCancel() {
        getWorkActivity().onBackPressed();
    }

    @OnClick(R.id.f_transfer_send_summ)
    public void onSendSumm() {
        // Hands the stored amount and call sign back to the activity to reopen the first transfer
        // step.
        getWorkActivity().showTransferStepOne(summ, callSign);
    }

}
