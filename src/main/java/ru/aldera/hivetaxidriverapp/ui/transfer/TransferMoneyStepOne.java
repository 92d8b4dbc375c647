/*
 * Runs the first step of a money transfer to another driver. The user enters an amount and a
 * recipient call sign. The amount is checked against the locally stored balance, and then either a
 * transfer request is sent or the insufficient-funds screen is shown. newInstance can prefill both
 * inputs, and in that case onActivityCreated also focuses the amount field and opens the keyboard.
 * The reply to the request arrives over the app bus, which the fragment joins in onCreateView and
 * leaves in onDestroyView, and it moves the flow to the second step.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferNewCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferNew;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.TransferSumWatcher;

public class TransferMoneyStepOne extends BaseMvpFragment {

    @BindView(R.id.f_transfer_summ)
    EditText fTransferSumm;
    @BindView(R.id.f_transfer_drivers)
    EditText fTransferDrivers;
    private Unbinder unbinder;

    @BindView(R.id.transfer_toolbar)
    ToolbarV1 toolbar;

    private float summ = 0;
    /**
     * -1 marks that no value was passed in; any other value is written into the recipient field
     * and triggers the prefill path.
     */
    private long balance = -1;

    public TransferMoneyStepOne() {
        // Required empty public constructor
    }

    public static Fragment newInstance(float summ, long balance) {
        TransferMoneyStepOne fragment = new TransferMoneyStepOne();
        Bundle args = new Bundle();
        args.putFloat("summ", summ);
        args.putLong("balans", balance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            summ = getArguments().getFloat("summ");
            balance = getArguments().getLong("balans");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.f_transfer_step_one, container, false);
        unbinder = ButterKnife.bind(this, layout);
        App.instance.getBus().register(this);
        // The hint shows zero in the same currency format the watcher produces, e.g. the formatted
        // form of BigDecimal.ZERO.
        fTransferSumm.setHint(FormatUtils.formatAmount(getActivity(), BigDecimal.ZERO));
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarV1(toolbar, true, getString(R.string.menu_transfer));


        // The watcher is attached before the prefilled amount is set, so that text also passes
        // through it.
        fTransferSumm.addTextChangedListener(new TransferSumWatcher("fTransferSumm", fTransferSumm));

        if (balance != -1) {
            fTransferDrivers.setText(String.valueOf(balance));
            SpannableStringBuilder sumAmount = FormatUtils.formatAmount(getActivity(), FormatUtils.toCurrencyDecimal(summ));
            fTransferSumm.setText(sumAmount);
            fTransferSumm.requestFocus();

            // The keyboard is opened only in the prefilled case; getSystemService may return null,
            // hence the check.
            final InputMethodManager imm = (InputMethodManager) getWorkActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(fTransferSumm, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        App.instance.getBus().unregister(this);
    }

    @OnClick(R.id.f_transfer_continue)
    public void onClickContinue() {
        float amount;
        long callsign;
        // Every non-digit character is stripped from the formatted amount, so "12 500" becomes
        // "12500" and is parsed as 12500.
        String myBalance = String.valueOf(fTransferSumm.getText()).replaceAll("\\D", "");
        String userBalance = String.valueOf(fTransferDrivers.getText());

        DeviceInfo.hideKeyboard(getWorkActivity(), fTransferSumm);
        // The recipient is checked before the amount, so when both are empty only the call sign
        // message is shown.
        if ("".equals(userBalance)){
            postShowToast(getWorkActivity().getString(R.string.callsign_empty));
            return;
        }
        if ("".equals(myBalance)){
            postShowToast(getWorkActivity().getString(R.string.summ_empty));
            return;
        }

        amount = Float.parseFloat(myBalance);
        // Long.parseLong throws NumberFormatException if the recipient text is not a plain number.
        callsign = Long.parseLong(userBalance);

        float myBalanceSumm = ServiceLocator.getSettingsStore().balance;

        // Equal values are allowed: with a stored balance of 500 and an amount of 500 the request
        // is sent.
        if (myBalanceSumm >= amount) {
            // больше или равно, можно переводить
            getWorkActivity().showProgress();
            // The progress indicator is shown before the request; the result is handled
            // asynchronously by the bus subscriber below, not here.
            WSPaymentTransferNew.request(callsign, amount);
        } else {
            // недостаточно средств
            getWorkActivity().showTransferError(amount, myBalanceSumm, callsign);
        }
    }

    @Subscribe
    public void on(BusPaymentTransferNewCome busMessage) {
        // The recipient name, call sign, amount and transfer id from the reply are passed to the
        // activity to open the second transfer step.
        getWorkActivity().showTransferStepTwo(busMessage.result.recipient.name, busMessage.result.recipient.callsign, busMessage.result.amount, busMessage.result.transferId);
    }

}
