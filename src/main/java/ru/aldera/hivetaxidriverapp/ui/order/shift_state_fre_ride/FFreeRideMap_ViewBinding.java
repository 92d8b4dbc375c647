/*
 * Connects a FFreeRideMap fragment to its inflated layout. The constructor fills the fragment's
 * seven view fields and routes four buttons to clAddress, onReady, onBack and onCancel through
 * debouncing click listeners. It keeps each clicked view so unbind can later remove that view's
 * listener. unbind nulls the fields and listeners and must be called only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FFreeRideMap_ViewBinding implements Unbinder {
    private FFreeRideMap target;
    private View clearAddressView;

    private View readyView;

    private View backView;

    private View cancelView;

    /**
     * A missing id makes the lookup throw IllegalStateException naming the field or method, so the
     * layout must provide all ten ids.
     */
    public FFreeRideMap_ViewBinding(final FFreeRideMap target, View source) {
        this.target = target;

        View view;
        target.aaAdressValue = Utils.findRequiredViewAsType(source, R.id.aa_adress_value, "field 'aaAdressValue'", TextView.class);
        target.meaAdressList = Utils.findRequiredViewAsType(source, R.id.mea_adress_list, "field 'meaAdressList'", RecyclerView.class);
        // The clear button is both a field and a click target, so it is looked up once and then
        // cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.mea_clear_address, "field 'meaClearAddress' and method 'clAddress'");
        target.meaClearAddress = Utils.castView(view, R.id.mea_clear_address, "field 'meaClearAddress'", ImageView.class);
        clearAddressView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // handled, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clAddress();
            }
        });
        target.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", ImageView.class);
        target.meaSearchAddress = Utils.findRequiredViewAsType(source, R.id.mea_search_address, "field 'meaSearchAddress'", EditText.class);
        target.contSearch = Utils.findRequiredViewAsType(source, R.id.cont_search, "field 'contSearch'", LinearLayout.class);
        target.setFocus = Utils.findRequiredViewAsType(source, R.id.set_focus, "field 'setFocus'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'");
        readyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReady();
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.aa_button_cancel, "method 'onCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        FFreeRideMap target = this.target;
        // A repeated unbind fails here rather than on views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here on the fragment must not touch these fields; FFreeRideMap calls unbind in
        // onDestroyView.
        target.aaAdressValue = null;
        target.meaAdressList = null;
        target.meaClearAddress = null;
        target.icSearch = null;
        target.meaSearchAddress = null;
        target.contSearch = null;
        target.setFocus = null;

        clearAddressView.setOnClickListener(null);
        clearAddressView = null;
        readyView.setOnClickListener(null);
        readyView = null;
        backView.setOnClickListener(null);
        backView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
