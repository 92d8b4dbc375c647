/*
 * Binds FConfirmBonus's amount field and currency label and attaches listeners to the decline and
 * accept buttons. Unbind clears the fields, detaches those listeners, and throws if it is called
 * twice.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FConfirmBonus_ViewBinding implements Unbinder {
    private FConfirmBonus target;
    private View declineButton;
    private View acceptButton;

    public FConfirmBonus_ViewBinding(final FConfirmBonus target, View source) {
        this.target = target;

        target.vMoney = Utils.findRequiredViewAsType(source, R.id.cb_money, "field 'vMoney'", EditText.class);
        target.vRub = Utils.findRequiredViewAsType(source, R.id.cb_rub, "field 'vRub'", TextView.class);
        // The description string only names the target method for the error that is thrown when
        // the layout lacks this view.
        declineButton = Utils.findRequiredView(source, R.id.cb_button_decline, "method 'onButtonDeclineClicked'");

        declineButton.setOnClickListener(new DeclineBonusClickListener(this, target));

        acceptButton = Utils.findRequiredView(source, R.id.cb_button_accept, "method 'onButtonAcceptClicked'");

        acceptButton.setOnClickListener(new AcceptBonusClickListener(this, target));
    }

    @Override
    public void unbind() {
        FConfirmBonus target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vMoney = null;
        target.vRub = null;

        // Detaching the listeners drops their references to this binding and to the fragment, so
        // the buttons no longer keep either alive.
        this.declineButton.setOnClickListener(null);
        declineButton = null;

        this.acceptButton.setOnClickListener(null);
        acceptButton = null;
    }
}
