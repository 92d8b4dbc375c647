/*
 * Collects a payment amount from an on-screen keypad and sends it with the chosen phone as a
 * wallet payment request. Digit and point keys append their view tag to enteredAmount after
 * checking length limits, and the field is redrawn with grouping and the currency symbol; the
 * delete key trims the last character. Send shows a progress indicator and starts the request, and
 * the matching bus event opens the success screen with the same amount and phone. Back rebuilds
 * the credentials from the saved organization id and phone list and returns to phone selection.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentQiwiWalletToOrg;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.network.WSPaymentQiwiWalletToOrg;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.FormattedAmount;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSetMoney extends BaseButterFragment {

	static public BaseButterFragment newInstance(String phone, long orgId, ArrayList<String> phones) {
		return (new FPayQiwiSetMoney())
				.withViewId(R.layout.f_pay_qiwi_money)
				.withString("phone", phone)
				.withStringList("list_phone", phones)
				.withLong("orgid", orgId);
	}

	@BindView(R.id.qiwi_toolbar)
	ToolbarV1 toolbar;
	@BindView(R.id.amount_edit_cost)
	EditText amountEditCost;
	@BindView(R.id.amount_percent)
	TextView amountPercent;

	private String phone;
	private long orgId;
	private ArrayList<String> phones;

	/**
	 * Raw amount typed so far, digits with at most one point; empty means nothing has been
	 * entered.
	 */
	private String enteredAmount = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (getArguments() == null) {
			return;
		}
		phone = getArguments().getString("phone");
		orgId = getArguments().getLong("orgid");
		phones = getArguments().getStringArrayList("list_phone");

		// The field is read-only and shows no cursor, so only the keypad changes the amount.
		amountEditCost.setEnabled(false);
		amountEditCost.setCursorVisible(false);
		// установка цвета текста в колах оплаты
		int col = getColorCompat(R.color.text_taximeter_money);
		EditTextColorWatcher etcw = new EditTextColorWatcher(amountEditCost, col);
		amountEditCost.addTextChangedListener(etcw);
		setupKeypad();

		setToolbarV1(toolbar, true, getString(R.string.pay_qiwi_header));
	}

	private void setupKeypad()
	{
	}

	@OnClick({R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
			R.id.button7, R.id.button8, R.id.button9, R.id.button11, R.id.button_point})
	public void onClickKey(View v) {
		// A second point is ignored.
		if (".".equals(v.getTag())) {
			if (enteredAmount.contains(".")) {
				return;
			}
		}
		// A point pressed first yields "0.", so the amount never starts with a point.
		String tmp = ("".equals(enteredAmount) && ".".equals(v.getTag()) ? "0" : enteredAmount) + v.getTag();

		/* дробная часть должна быть не больше 2-х символов,  целая не больше 5 */
		String[] fractionalParts = tmp.split("\\.");
		int length = fractionalParts.length;
		Log.d("hgjhjhk", "length = " + length);

		// Limits traced: from "12345" another digit gives "123456", one part of six characters,
		// and is refused; from "12.34" another digit gives the fraction "345" and is refused. "0."
		// splits into one part, because the trailing empty part is dropped.
		if (length == 1 && fractionalParts[0].length() > 5) {
			return;
		}
		if (length > 1 && (fractionalParts[0].length() > 5 || fractionalParts[1].length() > 2)) {
			return;
		}
		enteredAmount = tmp;

		FormattedAmount la = FormatUtils.formatGroupedAmount(enteredAmount);
		String moneyIntegerPart = la.whole.toString();
		String moneyfractionalPart = la.fraction;
		Log.d("hgjhjhk", "moneyfractionalPart1 = " + Float.parseFloat(enteredAmount));

		// A point just added leaves no fraction part after splitting, so addDot puts the point
		// back in the display; once a fraction digit exists the split has two parts and wasDot
		// does it.
		boolean addDot = length == 1 && ".".equals(v.getTag());
		boolean wasDot = length == 2;

		amountEditCost.setText(String.format("%s%s%s%s", moneyIntegerPart, (addDot || wasDot) ? "." : "", moneyfractionalPart, App.instance.settings.currencySymbol));
	}

	@OnClick(R.id.button12)
	public void onClickDel(View v) {
		int length = enteredAmount.length() - 1;
		// With one character or none to trim, the amount resets to empty and the field shows 0
		// with the currency symbol.
		if (length < 1) {
			enteredAmount = "";
			amountEditCost.setText(String.format("0%s", App.instance.settings.currencySymbol));
		} else {
			// Otherwise the last character is removed and the field shows the trimmed raw string,
			// so "12.5" becomes "12.".
			enteredAmount = enteredAmount.substring(0, length);
			amountEditCost.setText(String.format("%s%s", enteredAmount, App.instance.settings.currencySymbol));
		}
	}

	@OnClick(R.id.amount_buttonOne)
	public void onClickSend(View v) {
		if ("".equals(enteredAmount)) {
			String message = getResources().getString(R.string.pay_qiwi_money_error_summ);
			postShowToast(message);
			return;
		}
		getWorkActivity().showProgress();
		// The amount goes out as the typed string, for example "0.5".
		WSPaymentQiwiWalletToOrg.request(phone, enteredAmount);
	}

	@Subscribe
	public void onBusPaymentQiwiWalletToOrg(BusPaymentQiwiWalletToOrg w) {
		ActivityWork activity = getWorkActivity();
		// The success screen opens only when a work activity is available.
		if (activity != null) {
			activity.showQiwiSuccess(enteredAmount, phone);
		}
	}

	@Override
	public boolean consumesBackPress() {
		// Back rebuilds a Payments object from the saved id and phones, the same data the phone
		// screen was created from.
		WSPaymentGetCredentials.Payments payments = new WSPaymentGetCredentials.Payments();
		payments.orgId = orgId;
		payments.values = phones;

		getWorkActivity().showQiwiPhoneSelect(payments);
		return true;
	}
}
