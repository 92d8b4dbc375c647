/*
 * Binds FRadar to its layout: it stores the list container in radarContenerList and wires the add
 * and back views to openEditor and onBack through debounced listeners. unbind clears the field and
 * both listeners, and a second unbind throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FRadar_ViewBinding implements Unbinder {
    private FRadar target;

    private View addView;
    private View backView;

    public FRadar_ViewBinding(FRadar target, View source) {
        this.target = target;

        View view;
        target.radarContenerList = Utils.findRequiredViewAsType(source, R.id.radar_contener_list, "field 'radarContenerList'"
                , LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.radar_add, "method 'openEditor'");
        addView = view;
        view.setOnClickListener(new OpenEditorClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.idit_image_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new RadarBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        FRadar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The list container is nulled before the listeners are removed, so FRadar code running
        // after unbind finds no container.
        target.radarContenerList = null;

        addView.setOnClickListener(null);
        addView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
