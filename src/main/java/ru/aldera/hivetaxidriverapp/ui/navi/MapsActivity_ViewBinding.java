/*
 * This Butter Knife binding for MapsActivity looks up the five views by id in the source view and
 * assigns them to the activity's fields. unbind reverses this: it clears those fields and drops
 * the target reference.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class MapsActivity_ViewBinding implements Unbinder {
    private MapsActivity target;

    public MapsActivity_ViewBinding(MapsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the requested
        // class, and the quoted field name appears in that error.
        target.kmStart = Utils.findRequiredViewAsType(source, R.id.a_n_maps_km_start, "field 'kmStart'", TextView.class);
        target.timeStart = Utils.findRequiredViewAsType(source, R.id.a_n_maps_time_start, "field 'timeStart'", TextView.class);
        target.kmRoute = Utils.findRequiredViewAsType(source, R.id.a_n_maps_km_route, "field 'kmRoute'", TextView.class);
        target.timeRoute = Utils.findRequiredViewAsType(source, R.id.a_n_maps_time_route, "field 'timeRoute'", TextView.class);
        target.naviProgressbar = Utils.findRequiredViewAsType(source, R.id.navi_progressbar, "field 'naviProgressbar'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MapsActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kmStart = null;
        target.timeStart = null;
        target.kmRoute = null;
        target.timeRoute = null;
        target.naviProgressbar = null;
    }
}
