/*
 * Binds TransferMoneyStepTwo's three text views and its toolbar from the inflated layout. It also
 * hooks the continue button to onClickContinue through TransferMoneyStepTwoContinueListener.
 * unbind reverses all of this and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class TransferMoneyStepTwo_ViewBinding implements Unbinder {
    private TransferMoneyStepTwo target;

    private View continueView;

    /**
     * The findRequired calls throw if an id is missing or has the wrong type, so the layout must
     * contain all five views.
     */
    public TransferMoneyStepTwo_ViewBinding(TransferMoneyStepTwo target, View source) {
        this.target = target;

        View view;
        target.fioView = Utils.findRequiredViewAsType(source, R.id.f_transfer_name, "field 'fioView'", TextView.class);
        target.bortView = Utils.findRequiredViewAsType(source, R.id.f_transfer_bort, "field 'bortView'", TextView.class);
        target.summView = Utils.findRequiredViewAsType(source, R.id.f_transfer_summ, "field 'summView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.transfer_toolbar, "field 'toolbar'", ToolbarV1.class);
        view = Utils.findRequiredView(source, R.id.f_transfer_continue, "method 'onClickContinue'");
        continueView = view;
        view.setOnClickListener(new TransferMoneyStepTwoContinueListener(this,target));
    }

    @Override
    public void unbind() {
        TransferMoneyStepTwo target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fioView = null;
        target.bortView = null;
        target.summView = null;
        target.toolbar = null;

        // The button is kept in a field so its listener can be removed here, which drops the
        // listener's reference to the fragment.
        continueView.setOnClickListener(null);
        continueView = null;
        
    }
}
