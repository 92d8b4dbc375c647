/*
 * Wires an AMoneyList$HHeader to its row. The balance text and add-balance views go into holder
 * fields, and click listeners built from this binding and the holder go on the add-balance and
 * transfer-balance views. unbind may run once: it nulls both holder fields and removes both
 * listeners, and a second call throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class AMoneyList$HHeader_ViewBinding implements Unbinder {
    private AMoneyList$HHeader target;

    private View addBalanceView;
    private View transferBalanceView;

    public AMoneyList$HHeader_ViewBinding(AMoneyList$HHeader target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView.
        target.moneyListHeaderBalanceValue = Utils
                .findRequiredViewAsType(source, R.id.money_list_header_balance_value, "field 'moneyListHeaderBalanceValue'", TextView.class);
        View addBalance;
        addBalance = Utils.findRequiredView(source, R.id.money_list_header_add_balance, "field 'moneyListHeaderAddBalance' and method 'onAddBalance'");
        target.moneyListHeaderAddBalance = addBalance;
        addBalanceView = addBalance;
        addBalance.setOnClickListener(new HHeaderAddBalanceListener(this, target));
        View transferBalance;
        // The transfer view has no holder field, so transferBalanceView is the only reference
        // unbind can use to detach its listener.
        transferBalance = Utils.findRequiredView(source, R.id.money_list_header_transfer_balance, "method 'onTransferBalance'");
        transferBalanceView = transferBalance;
        transferBalance.setOnClickListener(new HHeaderTransferBalanceListener(this, target));
    }

    @Override
    public void unbind() {
        AMoneyList$HHeader target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.moneyListHeaderBalanceValue = null;
        target.moneyListHeaderAddBalance = null;

        addBalanceView.setOnClickListener(null);
        addBalanceView = null;
        transferBalanceView.setOnClickListener(null);
        transferBalanceView = null;

    }
}
