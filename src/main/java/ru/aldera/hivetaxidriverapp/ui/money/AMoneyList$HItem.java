/*
 * Holds the views of one payment row, bound by ButterKnife in the constructor: the icon, cost,
 * date, comment text and its container, and two arrow images.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

class AMoneyList$HItem {
    @BindView(R.id.i_money_list_icon) ImageView iMoneyListIcon;
    @BindView(R.id.i_money_list_cost) TextView iMoneyListCost;
    @BindView(R.id.i_money_list_date) TextView iMoneyListDate;
    @BindView(R.id.i_money_list_comment) TextView iMoneyListComment;
    @BindView(R.id.i_money_list_comment_container) View iMoneyListCommentContainer;
    @BindView(R.id.i_money_list_open) ImageView iMoneyListOpen;
    @BindView(R.id.i_money_list_close) ImageView iMoneyListClose;

    /**
     * The adapter sets this to the row's list position, which counts the header and filter rows,
     * so the first payment is at 2.
     */
    public int position;

    AMoneyList$HItem(View view) {
        ButterKnife.bind(this, view);
    }
}
