/*
 * Lets the driver pick one of the organization's phone numbers for a wallet payment. newInstance
 * stores the phones and the organization id as arguments, and onActivityCreated reads them back
 * into fields and fills the spinner. The select button passes the chosen phone, the id and the
 * full list to the amount screen, which needs the list to come back here.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSelectPhone extends BaseButterFragment {

	static public BaseButterFragment newInstance(WSPaymentGetCredentials.Payments payments) {
		ArrayList<String> phones = payments.values;
		long orgId = payments.orgId;
		return (new FPayQiwiSelectPhone())
				.withViewId(R.layout.f_pay_qiwi_phone)
				.withStringList("list_phone", phones)
				.withLong("org_id", orgId);
	}

	@BindView(R.id.qiwi_toolbar)
	ToolbarV1 toolbar;
	@BindView(R.id.select_phone_spinner)
	Spinner spinner;
	private ArrayList<String> phones;
	private long orgId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Without arguments the toolbar and spinner stay unset and phones stays null.
		if (getArguments() == null) {
			return;
		}
		phones = getArguments().getStringArrayList("list_phone");
		orgId = getArguments().getLong("org_id");

		setToolbarV1(toolbar, true, getString(R.string.pay_qiwi_header));

		// The spinner shows the phones in the order they were received.
		PhoneNumberAdapter phoneNumberAdapter = new PhoneNumberAdapter(getWorkActivity(), R.layout.phone_row, phones.toArray(new String[phones.size()]));
		spinner.setAdapter(phoneNumberAdapter);

	}

	@OnClick(R.id.select_phone_button)
	public void onClickButtonSelectPhone() {
		// The id and full list are passed along so the amount screen's back action can rebuild
		// this screen.
		getWorkActivity().showQiwiSetMoney(spinner.getSelectedItem().toString(), orgId, phones);
	}

	@Override
	public boolean consumesBackPress()
	{
		// Back opens the payments screen and counts as handled.
		getWorkActivity().openPayments();
		return true;
	}

	@OnClick(R.id.pay_qiwi_howtutorial)
	public void onShowTutorial() {
		super.openYoutubeVideo(getString(R.string.youtube_pay_qiwi_showtutorial));
	}
}
