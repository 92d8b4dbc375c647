/*
 * Looks up the address text, city text and row container of an address list row in the given view,
 * stores them on the AdressViewHolder, and nulls them again on unbind.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class MAdressAdapter$AdressViewHolder_ViewBinding implements Unbinder {
    private MAdressAdapter.AdressViewHolder target;

    public MAdressAdapter$AdressViewHolder_ViewBinding(MAdressAdapter.AdressViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type, and the quoted field name appears in that error.
        target.adressValue = Utils.findRequiredViewAsType(source, R.id.adress_value, "field 'adressValue'", TextView.class);
        target.sity = Utils.findRequiredViewAsType(source, R.id.sity, "field 'sity'", TextView.class);
        target.contAdressValue = Utils.findRequiredViewAsType(source, R.id.cont_adress_value, "field 'contAdressValue'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MAdressAdapter.AdressViewHolder target = this.target;
        // The first unbind nulls target, so a second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adressValue = null;
        target.sity = null;
        target.contAdressValue = null;
    }
}
