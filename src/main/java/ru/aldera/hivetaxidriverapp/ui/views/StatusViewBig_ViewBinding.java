/*
 * Wires a StatusViewBig to its layout: the constructor stores three required child views, found by
 * their small-variant ids, in the target's fields and sets a StatusViewBigWorkListener on the
 * status_view_planshet view. unbind clears those fields and that listener, and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class StatusViewBig_ViewBinding implements Unbinder {
    private StatusViewBig target;

    private View workButtonView;

    public StatusViewBig_ViewBinding(final StatusViewBig target, View source) {
        this.target = target;

        View view;
        target.deactivate = Utils.findRequiredViewAsType(source, R.id.deactivate_small, "field 'deactivate'", TextView.class);
        target.activate = Utils.findRequiredViewAsType(source, R.id.activate_small, "field 'activate'", TextView.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.status_body_small, "field 'body'", LinearLayout.class);
        // The description string names the binding in the exception thrown when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.status_view_planshet, "method 'onWorkButtonClicked'");
        workButtonView = view;
        view.setOnClickListener(new StatusViewBigWorkListener(this, target));
    }

    @Override
    public void unbind() {
        StatusViewBig target = this.target;
        // A cleared target marks the binding as spent, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deactivate = null;
        target.activate = null;
        target.body = null;

        workButtonView.setOnClickListener(null);
        workButtonView = null;
    }
}
