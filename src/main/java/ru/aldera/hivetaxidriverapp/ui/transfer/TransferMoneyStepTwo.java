/*
 * Second step of a money transfer: it shows the recipient name, call sign and amount from the
 * previous step and confirms the transfer with the server. newInstance packs the values into
 * arguments, onCreate unpacks them, and onActivityCreated writes them into the views bound in
 * onCreateView. Tapping continue shows progress and sends a confirmation request for the stored
 * transaction id. The screen moves to the finish step only when the matching confirmation event
 * arrives on the bus.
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

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferConfirmCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferConfirm;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class TransferMoneyStepTwo extends BaseMvpFragment {

    @BindView(R.id.transfer_toolbar)
    ToolbarV1 toolbar;
    @BindView(R.id.f_transfer_name)
    TextView fioView;
    @BindView(R.id.f_transfer_bort)
    TextView bortView;
    @BindView(R.id.f_transfer_summ)
    TextView summView;

    /**
     * These values are restored from the arguments in onCreate. They stay null or zero when no
     * arguments were set.
     */
    private String fioName;
    private long callSign;
    private float summ;
    private String transactionId;

    private Unbinder unbinder;

    public TransferMoneyStepTwo() {
    }

    /**
     * The bundle keys here must match the ones read in onCreate, or the fields keep their
     * defaults.
     */
    public static TransferMoneyStepTwo newInstance(String fioName, long callSign, float summ, String transactionId) {
        TransferMoneyStepTwo fragment = new TransferMoneyStepTwo();
        Bundle args = new Bundle();
        args.putString("fio", fioName);
        args.putLong("call_sign", callSign);
        args.putFloat("summ", summ);
        args.putString("transaction", transactionId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fioName = getArguments().getString("fio");
            callSign = getArguments().getLong("call_sign");
            summ = getArguments().getFloat("summ");
            transactionId = getArguments().getString("transaction");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.f_transfer_money_step_two, container, false);
        unbinder = ButterKnife.bind(this, result);
        // Registration happens here and is undone in onDestroyView, so confirmation events only
        // reach the fragment while its view exists.
        App.instance.getBus().register(this);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarV1(toolbar, true, getString(R.string.menu_transfer));
        fioView.setText(fioName);
        bortView.setText(String.valueOf(callSign));
        summView.setText(FormatUtils.formatAmount(getActivity(), FormatUtils.toCurrencyDecimal(summ)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        App.instance.getBus().unregister(this);
    }

    @OnClick(R.id.f_transfer_continue)
    public void onClickContinue() {
        // Progress is shown before the request is sent. The reply comes back as a
        // BusPaymentTransferConfirmCome event, not as a return value.
        getWorkActivity().showProgress();
        WSPaymentTransferConfirm.request(transactionId);
    }


    @Subscribe
    public void on(BusPaymentTransferConfirmCome busPaymentTransferConfirmCome) {
        getWorkActivity().showTransferFinish();
    }

    @Override
    public boolean consumesBackPress() {
        // Back reopens step one with the same amount and call sign. Returning true marks the press
        // as handled.
        getWorkActivity().showTransferStepOne(summ, callSign);
        return true;
    }
}
