/*
 * Binds the balance row's views and forwards its add-balance and transfer-balance clicks to a
 * MoneyListCallback; a click is ignored when the callback is null.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.uztaxi.driver.R;

/**
 * Holder for the balance row. The add-balance view shows, and takes its click, only when
 * canAddBalance is set.
 */
class AMoneyList$HHeader {
    @BindView(R.id.money_list_header_balance_value) TextView moneyListHeaderBalanceValue;
    @BindView(R.id.money_list_header_add_balance) View moneyListHeaderAddBalance;
    MoneyListCallback callback;
    private boolean canAddBalance = false;

    AMoneyList$HHeader(View view, MoneyListCallback callback, boolean canAddBalance) {
        // The flag and callback are set before binding, and visibility is set after it, because
        // moneyListHeaderAddBalance is null until ButterKnife.bind fills it.
        this.canAddBalance = canAddBalance;
        this.callback = callback;
        ButterKnife.bind(this, view);
        moneyListHeaderAddBalance.setVisibility(canAddBalance ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.money_list_header_add_balance)
    public void onAddBalance() {
        // The flag is checked again here, so addBalance is never called when canAddBalance was
        // false at construction.
        if(callback != null && canAddBalance) {
            callback.addBalance();
        }
    }

    @OnClick(R.id.money_list_header_transfer_balance)
    public void onTransferBalance() {
        if(callback != null) {
            callback.transferBalance();
        }
    }
}
