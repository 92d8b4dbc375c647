/*
 * Binds FPopupHive's title and message views and wires the close button to onClose through
 * FPopupHiveCloseListener. unbind undoes this and throws if it is called twice.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FPopupHive_ViewBinding implements Unbinder {
    private FPopupHive target;

    private View closeView;

    public FPopupHive_ViewBinding(FPopupHive target, View source) {
        this.target = target;

        View view;
        target.pupupTitle = Utils.findRequiredViewAsType(source, R.id.pupup_title, "field 'pupupTitle'", TextView.class);
        target.pupupMessage = Utils.findRequiredViewAsType(source, R.id.pupup_message, "field 'pupupMessage'", TextView.class);
        // The close view is kept in a field only so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.popup_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new FPopupHiveCloseListener(this,target));
    }

    @Override
    public void unbind() {
        FPopupHive target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pupupTitle = null;
        target.pupupMessage = null;

        // Removing the listener stops taps after unbind from reaching a fragment whose view fields
        // are now null.
        closeView.setOnClickListener(null);
        closeView = null;
        
    }
}
