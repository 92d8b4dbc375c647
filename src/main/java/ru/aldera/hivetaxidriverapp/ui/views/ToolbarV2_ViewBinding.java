/*
 * Wires a ToolbarV2 to its layout. Each of the two buttons is looked up once, stored in the target
 * and given a click listener built with this binding and the target, and the StatusView child is
 * stored as well. unbind clears the three fields and both listeners, and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class ToolbarV2_ViewBinding implements Unbinder {
    private ToolbarV2 target;

    private View leftMenuView;
    private View rightMenuView;

    public ToolbarV2_ViewBinding(final ToolbarV2 target, View source) {
        this.target = target;

        View view;
        // The same view object backs the field and the listener, and castView fails if it is not
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.work_open_slide_menu, "field 'workOpenLMenu' and method 'openLeftMenu'");
        target.workOpenLMenu = Utils.castView(view, R.id.work_open_slide_menu, "field 'workOpenLMenu'", ImageView.class);
        leftMenuView = view;
        view.setOnClickListener(new ToolbarV2LeftMenuListener(this, target));
        view = Utils.findRequiredView(source, R.id.home_call, "field 'homeCall' and method 'openRightMenu'");
        target.homeCall = Utils.castView(view, R.id.home_call, "field 'homeCall'", ImageView.class);
        rightMenuView = view;
        view.setOnClickListener(new ToolbarV2RightMenuListener(this, target));
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
    }

    @Override
    public void unbind() {
        ToolbarV2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.workOpenLMenu = null;
        target.homeCall = null;
        target.statusView = null;

        // Listeners are removed last, through the kept view references, since the target's fields
        // are already null.
        leftMenuView.setOnClickListener(null);
        leftMenuView = null;
        rightMenuView.setOnClickListener(null);
        rightMenuView = null;
    }
}
