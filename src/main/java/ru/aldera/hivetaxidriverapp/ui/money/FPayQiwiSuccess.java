/*
 * Shows a screen confirming a payment amount and phone. newInstance stores the digits and phone in
 * the fragment arguments, and onCreate reads them back. onCreateView inflates the layout, binds
 * the views and wires the finish button. onActivityCreated then fills the toolbar and the two text
 * views. Keeping the values in arguments lets them be read again when the fragment is rebuilt from
 * its arguments.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSuccess extends BaseMvpFragment {

    @BindView(R.id.qiwi_toolbar)                                ToolbarV1 toolbar;
    @BindView(R.id.f_fpfinish_money_text_summa)                 TextView textViewSumma;
    @BindView(R.id.f_fpfinish_money_text_phone)                 TextView textViewPhone;

    /**
     * These are set only in onCreate, from the arguments. They stay null when the fragment has no
     * arguments.
     */
    private String digits;
    private String phone;

    public static FPayQiwiSuccess newInstance(String digits, String phone) {
        FPayQiwiSuccess fragment = new FPayQiwiSuccess();

        Bundle args = new Bundle();
        args.putString("digits", digits);
        args.putString("phone", phone);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null)
            return;
        digits = getArguments().getString("digits");
        phone = getArguments().getString("phone");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_pay_qiwi_success, container, false);
        ButterKnife.bind(this, view);

        // The finish button is looked up directly rather than through a binding. Its click runs
        // the activity's back handling, which leaves this screen.
        Button next = view.findViewById(R.id.f_fpfinish_money_button_finish);
        next.setOnClickListener(new FPayQiwiSuccessBackListener(this));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the bound views are already set when they are filled
        // here.
        setToolbarV1(toolbar, false, getString(R.string.pay_qiwi_header));

        // The amount is followed by a space and the currency symbol from settings. For example,
        // digits "150" are shown as "150 " plus that symbol.
        textViewSumma.setText(String.format("%s %s", digits, App.instance.settings.currencySymbol));
        textViewPhone.setText(phone);
    }
}
