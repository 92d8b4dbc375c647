/*
 * Shows the money screen: a toolbar and a ViewPager whose pages cycle through three tabs, with
 * indicator views and tab names kept in step with the current page. onCreateView binds the views.
 * onActivityCreated calls the balance and payment-credentials requests, sets up the toolbar and
 * pager, and opens on the page for tab one. onDestroyView unbinds. Tab clicks and page changes
 * both end in updateTabIndicators, which works out the tab from the page index.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FMoney extends BaseMvpFragment {
    @BindView(R.id.stat_tabs_viewpager) ViewPager statTabsViewpager;
    @BindViews({R.id.stat_tabs_indicator1, R.id.stat_tabs_indicator2, R.id.stat_tabs_indicator3}) View[] tabIndictors;
    /**
     * Held from onCreateView to onDestroyView. Unbinding there nulls the bound views, so they must
     * not be used after that.
     */
    private Unbinder unbinder;
    @BindViews({R.id.stat_tabs_name1, R.id.stat_tabs_name2, R.id.stat_tabs_name3}) TextView[] tabNames;
    @BindView(R.id.money_toolbar) ToolbarV1 toolbar;

    public static FMoney newInstance() {
        return new FMoney();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_money, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WSAccountGetBalance.request();
        setToolbarV1(toolbar, true, getString(R.string.money_header));
        WSPaymentGetCredentials.request();
        FMoneyPagerAdapter adapter = new FMoneyPagerAdapter(this, getChildFragmentManager());
        statTabsViewpager.setOffscreenPageLimit(0);
        statTabsViewpager.setAdapter(adapter);
        // 600000 % 3 is 0, so the pager opens on the page for tab one.
        statTabsViewpager.setCurrentItem(600000, false);
        updateTabIndicators();
    }

    @OnPageChange(R.id.stat_tabs_viewpager)
    public void tabsOnPageChangeListener(int position) {
        updateTabIndicators();
    }

    private void updateTabIndicators() {
        // the pager pages repeat over the three tabs
        int currentTabId = statTabsViewpager.getCurrentItem() % 3;
        // For example, page 600004 gives 600004 % 3 = 1, so only the second indicator is visible
        // and only the second name uses the main text color.
        tabIndictors[0].setVisibility(currentTabId == 0 ? View.VISIBLE : View.INVISIBLE);
        tabIndictors[1].setVisibility(currentTabId == 1 ? View.VISIBLE : View.INVISIBLE);
        tabIndictors[2].setVisibility(currentTabId == 2 ? View.VISIBLE : View.INVISIBLE);

        int themedTextColor = getColorCompat(ServiceLocator.getFileStore()
                .pickByTheme(R.color.text_main, R.color.night_text_main));
        int darkTextColor = getColorCompat(ServiceLocator.getFileStore()
                .pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
        // The current tab's name uses the main text color and the others use the secondary color,
        // both picked for the active theme.
        tabNames[0].setTextColor(currentTabId == 0 ? themedTextColor : darkTextColor);
        tabNames[1].setTextColor(currentTabId == 1 ? themedTextColor : darkTextColor);
        tabNames[2].setTextColor(currentTabId == 2 ? themedTextColor : darkTextColor);
    }

    @OnClick(R.id.stat_tabs_name1)
    public void onTab1Clicked() {
        // Each tab button jumps without animation to a fixed page, 600000, 600001 or 600002, whose
        // index modulo 3 is that tab's 0, 1 or 2. When the page actually changes, the page-change
        // handler then updates the indicators.
        statTabsViewpager.setCurrentItem(600000, false);
    }

    @OnClick(R.id.stat_tabs_name2)
    public void onTab2Clicked() {
        statTabsViewpager.setCurrentItem(600001, false);
    }

    @OnClick(R.id.stat_tabs_name3)
    public void onTab3Clicked() {
        statTabsViewpager.setCurrentItem(600002, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
