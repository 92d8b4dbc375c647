/*
 * Holds the three tab views of one filter row and turns a click on tab one, two or three into
 * callback.selectTab with index 0, 1 or 2. ButterKnife binds the fields and click handlers in the
 * constructor, so the views exist only after construction. A null callback makes every click do
 * nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.uztaxi.driver.R;

class AMoneyList$HFilter {
    @BindView(R.id.money_list_filter_tab1) TextView moneyListFilterTab1;
    @BindView(R.id.money_list_filter_tab2) TextView moneyListFilterTab2;
    @BindView(R.id.money_list_filter_tab3) TextView moneyListFilterTab3;
    MoneyListCallback callback;

    AMoneyList$HFilter(View view, MoneyListCallback callback) {
        ButterKnife.bind(this, view);
        this.callback = callback;
    }

    @OnClick(R.id.money_list_filter_tab1)
    public void onTab1Clicked() {
        if(callback != null) {
            callback.selectTab(0);
        }
    }

    @OnClick(R.id.money_list_filter_tab2)
    public void onTab2Clicked() {
        if(callback != null) {
            callback.selectTab(1);
        }
    }

    @OnClick(R.id.money_list_filter_tab3)
    public void onTab3Clicked() {
        if(callback != null) {
            callback.selectTab(2);
        }
    }

}
