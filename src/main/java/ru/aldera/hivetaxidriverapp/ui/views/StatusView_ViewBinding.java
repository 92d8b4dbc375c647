/*
 * Wires a StatusView to its layout in the same way as the big variant but with the regular ids.
 * Three required child views go into the target's fields, and a StatusViewWorkListener goes on the
 * status_view view. unbind undoes both and throws if called twice.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class StatusView_ViewBinding implements Unbinder {
    private StatusView target;

    private View workButtonView;

    public StatusView_ViewBinding(final StatusView target, View source) {
        this.target = target;

        View view;
        target.deactivate = Utils.findRequiredViewAsType(source, R.id.deactivate, "field 'deactivate'", TextView.class);
        target.activate = Utils.findRequiredViewAsType(source, R.id.activate, "field 'activate'", TextView.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.status_body, "field 'body'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.status_view, "method 'onWorkButtonClicked'");
        // Kept so unbind can remove the listener, which holds this binding and the target.
        workButtonView = view;
        view.setOnClickListener(new StatusViewWorkListener(this, target));
    }

    @Override
    public void unbind() {
        StatusView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deactivate = null;
        target.activate = null;
        target.body = null;

        // The listener is removed through the kept view reference because the target's fields are
        // already null by now.
        workButtonView.setOnClickListener(null);
        workButtonView = null;
    }
}
