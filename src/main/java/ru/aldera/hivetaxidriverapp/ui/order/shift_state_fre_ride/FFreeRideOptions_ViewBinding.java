/*
 * Binds a FFreeRideOptions fragment to its layout. The options container goes into the fragment's
 * field, and the ready and cancel buttons call onReady and onButtonCancel through debouncing
 * listeners. unbind nulls the field, removes both listeners and throws if called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FFreeRideOptions_ViewBinding implements Unbinder {
    private FFreeRideOptions target;
    private View readyView;

    private View cancelView;

    /**
     * Throws IllegalStateException if options_list, aa_button_ready_adress or aa_button_cancel is
     * missing from source.
     */
    public FFreeRideOptions_ViewBinding(final FFreeRideOptions target, View source) {
        this.target = target;

        View view;
        target.optionsList = Utils.findRequiredViewAsType(source, R.id.options_list, "field 'optionsList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'");
        readyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReady();
            }
        });
        view = Utils.findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCancel();
            }
        });
    }

    @Override
    public void unbind() {
        FFreeRideOptions target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind hits the check above.
        this.target = null;

        target.optionsList = null;

        readyView.setOnClickListener(null);
        readyView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
