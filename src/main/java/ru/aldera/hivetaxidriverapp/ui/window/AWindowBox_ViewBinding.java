/*
 * Connects AWindowBox to its layout. The constructor fills the icon and label fields and attaches
 * debounced click listeners to the idle row, the close button and the taximeter button. unbind
 * reverses all of this. The three clicked views are kept so their listeners can be removed, and a
 * second unbind throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class AWindowBox_ViewBinding implements Unbinder {
    private AWindowBox target;

    private View viewContSetIdle;
    private View viewToTaximetr;
    private View viewWindowClose;

    public AWindowBox_ViewBinding(final AWindowBox target, View source) {
        this.target = target;

        View view;
        target.iconIdle = Utils.findRequiredViewAsType(source, R.id.icon_idle, "field 'iconIdle'", ImageView.class);
        target.setIdle = Utils.findRequiredViewAsType(source, R.id.set_idle, "field 'setIdle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cont_set_idle, "method 'onIdleItem'");
        viewContSetIdle = view;
        // Idle and close clicks use named listener classes, while the taximeter click uses an
        // inline one.
        view.setOnClickListener(new IdleItemClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.window_close, "method 'windowClose'");
        viewWindowClose = view;
        view.setOnClickListener(new WindowCloseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.to_taximetr, "method 'toTaximetr'");
        viewToTaximetr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTaximetr();
            }
        });
    }

    @Override
    public void unbind() {
        AWindowBox target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else makes a repeated unbind fail at the check above.
        this.target = null;

        target.iconIdle = null;
        target.setIdle = null;

        viewContSetIdle.setOnClickListener(null);
        viewContSetIdle = null;
        viewWindowClose.setOnClickListener(null);
        viewWindowClose = null;
        viewToTaximetr.setOnClickListener(null);
        viewToTaximetr = null;
    }
}
