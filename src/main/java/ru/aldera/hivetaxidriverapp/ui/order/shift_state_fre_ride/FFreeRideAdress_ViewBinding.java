/*
 * Wires a FFreeRideAdress fragment to its inflated layout. The constructor looks up the required
 * list view and two buttons in the source view, stores the list in the fragment and routes clicks
 * to onReady and onButtonCancel. unbind reverses every one of those assignments, so the fragment
 * holds no views after teardown.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FFreeRideAdress_ViewBinding implements Unbinder {
    private FFreeRideAdress target;
    private View readyView;

    private View cancelView;

    /**
     * Each lookup throws IllegalStateException when its id is absent from source, so the layout
     * must contain all three ids.
     */
    public FFreeRideAdress_ViewBinding(final FFreeRideAdress target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aa_list, "field 'recyclerView'", RecyclerView.class);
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
        FFreeRideAdress target = this.target;
        // A second unbind call fails here instead of dereferencing views that were already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        readyView.setOnClickListener(null);
        readyView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
