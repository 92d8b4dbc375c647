/*
 * Finds the tariff radio button in a row view, stores it on TarifAdapter.MyViewHolder, and nulls
 * it again on unbind.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class TarifAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TarifAdapter.MyViewHolder target;

    public TarifAdapter$MyViewHolder_ViewBinding(TarifAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RadioButton, naming the field in the
        // error.
        target.setTarfRadioButton = Utils.findRequiredViewAsType(source, R.id.set_tarf_radio_button, "field 'setTarfRadioButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        TarifAdapter.MyViewHolder target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setTarfRadioButton = null;
    }
}
