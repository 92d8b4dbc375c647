/*
 * Wires an AMoneyList$HFilter to its row. For each of the three tab ids it finds the view in
 * source, stores it in the holder as a TextView, keeps its own reference, and attaches a click
 * listener built from this binding and the holder. unbind reverses this once: it nulls the holder
 * fields and detaches the listeners, and a second call throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class AMoneyList$HFilter_ViewBinding implements Unbinder {
    private AMoneyList$HFilter target;

    /**
     * These references are kept apart from the holder fields because unbind nulls those fields
     * before it detaches the listeners, and needs these views to do it.
     */
    private View tab1View;
    private View tab2View;
    private View tab3View;

    public AMoneyList$HFilter_ViewBinding(AMoneyList$HFilter target, View source) {
        this.target = target;

        View tab1;
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field and method in that error; castView throws the same way if the view is not a
        // TextView.
        tab1 = Utils.findRequiredView(source, R.id.money_list_filter_tab1, "field 'moneyListFilterTab1' and method 'onTab1Clicked'");
        target.moneyListFilterTab1 = Utils.castView(tab1, R.id.money_list_filter_tab1, "field 'moneyListFilterTab1'", TextView.class);
        tab1View = tab1;
        tab1.setOnClickListener(new HFilterTab1Listener(this, target));
        View tab2;
        tab2 = Utils.findRequiredView(source, R.id.money_list_filter_tab2, "field 'moneyListFilterTab2' and method 'onTab2Clicked'");
        target.moneyListFilterTab2 = Utils.castView(tab2, R.id.money_list_filter_tab2, "field 'moneyListFilterTab2'", TextView.class);
        tab2View = tab2;
        tab2.setOnClickListener(new HFilterTab2Listener(this, target));
        View tab3;
        tab3 = Utils.findRequiredView(source, R.id.money_list_filter_tab3, "field 'moneyListFilterTab3' and method 'onTab3Clicked'");
        target.moneyListFilterTab3 = Utils.castView(tab3, R.id.money_list_filter_tab3, "field 'moneyListFilterTab3'", TextView.class);
        tab3View = tab3;
        tab3.setOnClickListener(new HFilterTab3Listener(this, target));
    }

    @Override
    public void unbind() {
        AMoneyList$HFilter target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.moneyListFilterTab1 = null;
        target.moneyListFilterTab2 = null;
        target.moneyListFilterTab3 = null;

        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;

    }

}
