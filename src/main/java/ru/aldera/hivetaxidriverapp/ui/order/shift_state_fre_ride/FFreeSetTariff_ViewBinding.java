/*
 * Binds a FFreeSetTariff fragment to its layout. The tariff list goes into the fragment's field,
 * the ready button calls toOptions and the cancel button calls onButtonCancel, each through a
 * debouncing listener. unbind undoes these and rejects a second call.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FFreeSetTariff_ViewBinding implements Unbinder {
    private FFreeSetTariff target;
    private View readyView;

    private View cancelView;

    /**
     * All three ids must exist in source, or the lookups throw IllegalStateException.
     */
    public FFreeSetTariff_ViewBinding(final FFreeSetTariff target, View source) {
        this.target = target;

        View view;
        target.tariffList = Utils.findRequiredViewAsType(source, R.id.tariff_list, "field 'tariffList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.aa_button_ready_adress, "method 'toOptions'");
        readyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOptions();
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
        FFreeSetTariff target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind fail at the check above instead of on
        // cleared views.
        this.target = null;

        target.tariffList = null;

        readyView.setOnClickListener(null);
        readyView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
