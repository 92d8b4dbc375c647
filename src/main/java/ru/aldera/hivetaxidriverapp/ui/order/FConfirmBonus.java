/*
 * Lets the driver confirm how much bonus to apply when finishing an order. The amount field is
 * prefilled with the smaller of the bonus and the trip income, and a BonusTextWatcher watches
 * later edits. Either button ends by calling completeOrderFinish on the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.views.BonusTextWatcher;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class FConfirmBonus extends BaseButterFragment {
    @BindView(R.id.cb_money) EditText vMoney;
    @BindView(R.id.cb_rub)   TextView vRub;

    public static BaseButterFragment newInstance(float bonus, BigDecimal totalIncome) {
	    // The BigDecimal income passes through its string form into a Float, so digits beyond
	    // float precision are rounded away.
	    return new FConfirmBonus().withSerializable("bonus", Float.valueOf(bonus)).withSerializable("totalIncomeRounded", Float.valueOf(totalIncome.toString())).withViewId(R.layout.f_confirm_bonus);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
        if(getArguments()==null)
            return;
	    final float bonus = getArguments().getFloat("bonus");
	    final float totalIncome = getArguments().getFloat("totalIncomeRounded");
	    // For example, a bonus of 50 and an income of 30 prefill 30, so the prefilled amount is
	    // never above the income.
	    final float min = Math.min(bonus,totalIncome);
	    vMoney.setText(FormatUtils.toCurrencyDecimal(min).toString() );
	    vMoney.setEnabled(true);
	    vRub.setText(FormatUtils.styleCurrencySymbols(App.instance.settings.currencySymbol));
	    vMoney.addTextChangedListener(new BonusTextWatcher(min, totalIncome));
    }

    @OnClick(R.id.cb_button_decline) public void onButtonDeclineClicked() {
	    getWorkActivity().completeOrderFinish(0f);
    }

    @OnClick(R.id.cb_button_accept) public void onButtonAcceptClicked() {
	    final float amount;
	    try {
		    amount = Float.parseFloat(vMoney.getText().toString());
	    } catch (NumberFormatException e) {
		    // If the text does not parse as a float, the screen stays open and nothing is sent.
		    return;
	    }
	    getWorkActivity().completeOrderFinish(amount);
    }
}
