package ru.aldera.hivetaxidriverapp.ui.push;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusPushLeft;
import ru.aldera.hivetaxidriverapp.bus.BusRecreatePush;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

@SuppressWarnings("ALL")
public class FPushNews extends BaseButterFragment {

    public static BaseButterFragment newInstance(int mode) {
        return new FPushNews()
                .withViewId(R.layout.f_push_news_list)
                .withInt("mode", mode);
    }

    @BindView(R.id.view_pager)
    NoSwipeViewPager mViewPager;
    @BindView(R.id.count_new_push)
    TextView countNewPush;
    @BindView(R.id.count_new_news)
    TextView countNewNews;
    @BindView(R.id.item_push)
    View itemPush;
    @BindView(R.id.item_news)
    View itemNews;

    int mode = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null) return;
        // mode picks the first page and the tab state; it stays fixed after this.
        mode = getArguments().getInt("mode");

        PushPagerAdapter mPushPagerAdapter = new PushPagerAdapter(getChildFragmentManager());
        // The adapter uses the child manager so its pages belong to this fragment.
        mViewPager.setPagerAdapter(mPushPagerAdapter);
        mViewPager.addPageListener(new PushNewsPageListener(this));
        // The page is set before the tabs are updated. Swiping is off, so pages change only
        // through tab clicks or bus events.
        mViewPager.setPage(mode);
        updateTabs(mode);
        mViewPager.setSwipeEnabled(false);
    }

    @OnClick(R.id.tab_push)
    public void onTabPush() {
        // The push tab is page 1 and the news tab is page 0, matching updateTabs.
        mViewPager.setPage(1);
    }

    @OnClick(R.id.tab_news)
    public void onTabNews() {
        mViewPager.setPage(0);
    }

    @Subscribe
    public void onBusRecreatePush(BusRecreatePush event) {
        // Rebuilds with the original mode, not the page now shown.
        getWorkActivity().showPushNews(mode);
    }

    @Subscribe
    public void onBusPushLeft(BusPushLeft event) {
        mViewPager.setPage(1);
    }

    @Subscribe
    public void onBusUpdatePush(BusUpdatePush event) {
        // Tab state follows the stored mode, not the current page.
        updateTabs(mode);
    }

    @SuppressLint("DefaultLocale")
    final void updateTabs(int position) {
        int countNewPushNo = App.instance.getDataBridge().countPushNewsMode0();
        if (countNewPushNo == 0) countNewPush.setVisibility(View.GONE);
        else {
            countNewPush.setVisibility(View.VISIBLE);
            countNewPush.setText(String.format("%d", countNewPushNo));
        }

        int countNewNewsNO = App.instance.getDataBridge().countUnreadNews();
        if (countNewNewsNO == 0) countNewNews.setVisibility(View.GONE);
        else {
            countNewNews.setVisibility(View.VISIBLE);
            countNewNews.setText(String.format("%d", countNewNewsNO));
        }

        // определяем состояния вкладок
        switch (position) {
            case 0:
                itemPush.setVisibility(View.GONE);
                itemNews.setVisibility(View.VISIBLE);
                break;
            case 1:
                itemPush.setVisibility(View.VISIBLE);
                itemNews.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.home_left)
    public void homeLeft() {
        getWorkActivity().onBackPressed();
    }

}
