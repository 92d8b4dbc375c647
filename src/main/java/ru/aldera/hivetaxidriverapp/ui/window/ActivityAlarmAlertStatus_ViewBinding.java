/*
 * Wires ActivityAlarmAlertStatus to its layout. The two panel containers fill the activity's
 * fields, and the close, confirm and back buttons get debounced listeners that call the matching
 * activity methods. Each required lookup fails if its id is missing from the layout, naming the
 * field or method in the error. unbind clears the fields and listeners and throws
 * IllegalStateException if called twice.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class ActivityAlarmAlertStatus_ViewBinding implements Unbinder {
    private ActivityAlarmAlertStatus target;

    /**
     * The clicked views are kept only so that unbind can remove their listeners.
     */
    private View viewAlarmClose;
    private View viewOrderCancelOk;
    private View viewOrderCancelBack;

    public ActivityAlarmAlertStatus_ViewBinding(final ActivityAlarmAlertStatus target, View source) {
        this.target = target;

        View view;
        target.contAAAStatus = Utils.findRequiredViewAsType(source, R.id.cont_a_a_a_status, "field 'contAAAStatus'", LinearLayout.class);
        target.contFAlarm = Utils.findRequiredViewAsType(source, R.id.cont_f_alarm, "field 'contFAlarm'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.alarm_close, "method 'onAlarmClose'");
        viewAlarmClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlarmClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
        viewOrderCancelOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderCancelOkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
        viewOrderCancelBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderCancelBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAlarmAlertStatus target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind hits the check above.
        this.target = null;

        target.contAAAStatus = null;
        target.contFAlarm = null;

        // Removing the listeners drops the anonymous classes, which each hold a reference to the
        // activity.
        viewAlarmClose.setOnClickListener(null);
        viewAlarmClose = null;
        viewOrderCancelOk.setOnClickListener(null);
        viewOrderCancelOk = null;
        viewOrderCancelBack.setOnClickListener(null);
        viewOrderCancelBack = null;
    }
}
