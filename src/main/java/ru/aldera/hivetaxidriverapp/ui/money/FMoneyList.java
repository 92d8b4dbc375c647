/*
 * Shows the driver's payment report for a period of timeKoef days ending at the configured current
 * time, split into three tabs: all payments, payments with a positive sum, and payments with a
 * negative sum. onActivityCreated creates the adapter, registers it on the event bus and calls
 * updateTabs. updateTabs highlights the selected tab and sends a report request, keeping its id.
 * onBusReportPaymentCome accepts only the reply with that id, filters it for the current tab and
 * passes it to the adapter through updateList. Tab clicks clear the adapter and repeat the
 * request, and onDestroyView unregisters the adapter.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusReportPaymentCome;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;
import ru.aldera.hivetaxidriverapp.network.WSReportPayments;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

public class FMoneyList extends BaseButterFragment
{

	@BindView(R.id.money_list_filter_copy)
	LinearLayout moneyListFilterCopy;
	@BindView(R.id.money_stat_tab1)
	TextView moneyTab1;
	@BindView(R.id.money_stat_tab2)
	TextView moneyTab2;
	@BindView(R.id.money_stat_tab3)
	TextView moneyTab3;
    @BindView(R.id.money_list)
	ListView statMoneyList;

	/**
	 * Stores the period length in days under the "timekoef" argument, which updateTabs reads back
	 * with the same key.
	 */
	public static BaseButterFragment newInstance(int timeKoef)
	{
		return (new FMoneyList())
				.withViewId(R.layout.f_statistic_money)
				.withInt("timekoef", timeKoef);
	}

	AMoneyList adapter;
	int tabIndex = 0;
	/**
	 * Id of the latest report request; a reply with any other id is ignored, such as one for a tab
	 * that was left before its reply came.
	 */
	private int requestId = 0;
	/**
	 * Filtered report waiting for updateList; it is set back to null once handed to the adapter.
	 */
	private List<WS_ReportDriverPayments> reports = null;

	@Override
	public void onDetach()
	{
		super.onDetach();

		// Clears the support library's private child fragment manager field by reflection after
		// detaching; a missing field or denied access ends in a RuntimeException.
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		adapter = new AMoneyList();
		// The adapter is registered on the bus here and unregistered in onDestroyView, so each
		// created view pairs one register with one unregister.
		App.instance.getBus().register(adapter);
		adapter.callback = new FMoneyListCallbacks(this);
        statMoneyList.setAdapter(adapter);

		statMoneyList.setOnScrollListener(new FMoneyListScrollListener(this));
		statMoneyList.setDivider(null);
		statMoneyList.setDividerHeight(0);

		// Must come after the adapter is created, because updateTabs writes adapter.selectedTab.
		updateTabs();
	}

	@Subscribe
	public void on(PaymentCredentialsCome come)
	{
		boolean canAddBalance = false;
		// Balance top-up is switched on only when the credentials carry at least one value; an
		// empty or missing list leaves the adapter's flag as it was.
		if (come.payments != null && come.payments.values != null && come.payments.values.size() != 0) {
			canAddBalance = true;
		}

		if (canAddBalance) {
			adapter.setCanAddBalance(true);
			adapter.notifyDataSetChanged();
		}
	}

	final void updateTabs()
	{
		moneyTab1.setSelected(tabIndex == 0);
		moneyTab2.setSelected(tabIndex == 1);
		moneyTab3.setSelected(tabIndex == 2);

		int normalColor = getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
		moneyTab1.setTextColor((tabIndex == 0) ? Color.WHITE : normalColor);
		moneyTab2.setTextColor((tabIndex == 1) ? Color.WHITE : normalColor);
		moneyTab3.setTextColor((tabIndex == 2) ? Color.WHITE : normalColor);
		adapter.selectedTab = tabIndex;

		Date end = new Date();
		Date start = new Date();
		// Without arguments the tabs are still highlighted, but no request is sent.
		if (getArguments() == null) {
			return;
		}
		long timeKoef =  getArguments().getInt("timekoef");
		end.setTime(ServiceLocator.getSettingsStore().config.getCurrentTimeMillis());
		// Start lies timeKoef whole days before end; with timeKoef 7 that is 7 * 86400000 =
		// 604800000 ms. Multiplying by the long literal keeps the product in long range.
		start.setTime(end.getTime() - (timeKoef * 86400000L));

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
		dateFormat.setTimeZone(ServiceLocator.getSettingsStore().config.getTimeZone());

		// The zone text is trimmed to an offset: a formatted "GMT+05:00" becomes "+05:00", and a
		// "UTC" zone name becomes "Z".
		String to = dateFormat
				.format(end)
				.replace("GMT", "")
				.replace("UTC", "Z");

		String from = dateFormat
				.format(start)
				.replace("GMT", "")
				.replace("UTC", "Z");

		requestId = WSReportPayments.request(from, to);
	}

	@Override
	public void onDestroyView()
	{
		// Hides any progress indicator before the view goes away.
		App.instance.getBus().post(new BusHideProgress());
		adapter.cancelTypingAnimation();
		App.instance.getBus().unregister(adapter);

		super.onDestroyView();
	}

	@OnClick(R.id.money_stat_tab1)
	public void onTab1Clicked()
	{
		tabIndex = 0;
		adapter.selectedTab = tabIndex;
		// Clears the shown payments so the old tab's rows do not stay visible while the new
		// request is pending.
		adapter.clearPayments();
		updateTabs();
	}

	@OnClick(R.id.money_stat_tab2)
	public void onTab2Clicked()
	{
		tabIndex = 1;
		adapter.selectedTab = tabIndex;
		adapter.clearPayments();
		updateTabs();
	}

	@OnClick(R.id.money_stat_tab3)
	public void onTab3Clicked()
	{
		tabIndex = 2;
		adapter.selectedTab = tabIndex;
		adapter.clearPayments();
		updateTabs();
	}

	@Subscribe
	public void onBusReportPaymentCome(BusReportPaymentCome come) {
		if (adapter == null || come.id != requestId) {
			return;
		}
		List<WS_ReportDriverPayments> list = new ArrayList<>();
		// Tab 0 takes the report list as it is; tabs 1 and 2 keep only positive or only negative
		// sums, so a zero sum appears only on tab 0.
		if (tabIndex == 0) {
			list = come.report;
		} else {
			for (WS_ReportDriverPayments payment : come.report) {
				// Входящие
				if ((payment.sum > 0 && tabIndex == 1) || payment.sum < 0 && tabIndex == 2) {
					list.add(payment);
				}
			}
		}
		reports = list;
		updateList();
	}

	@Override
	public boolean consumesBackPress()
	{
		// Back opens the payments screen and reports the press as handled.
		getWorkActivity().openPayments();
		return true;
	}

	private void updateList() {
		if (adapter == null || reports == null) {
			return;
		}
		adapter.setPayments(reports);
		reports = null;
	}
}
