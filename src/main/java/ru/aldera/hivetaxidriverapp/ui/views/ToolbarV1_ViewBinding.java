/*
 * Wires a ToolbarV1 to the views inflated from its layout. The constructor resolves every bound
 * id, stores each child in the matching target field, and puts a click listener on the left menu
 * button and on the options button; each listener is built with this binding and the target.
 * unbind nulls every field, removes both listeners and marks the binding spent, so it may run only
 * once.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class ToolbarV1_ViewBinding implements Unbinder {
    private ToolbarV1 target;

    /**
     * The two clickable views, kept so unbind can remove their listeners after the target's fields
     * are cleared.
     */
    private View optionsMenuView;
    private View slideMenuView;

    /**
     * Each lookup is required. A missing id fails the whole construction with an exception whose
     * message includes the given description, so the layout must contain all of these ids.
     */
    public ToolbarV1_ViewBinding(final ToolbarV1 target, View source) {
        this.target = target;

        View view;
        target.workHeaderCont = Utils.findRequiredView(source, R.id.work_header_cont, "field 'workHeaderCont'");
        target.workHeader = Utils.findRequiredViewAsType(source, R.id.work_header, "field 'workHeader'", TextView.class);
        target.vStandQueue = Utils.findRequiredViewAsType(source, R.id.toolbar_stand_queue, "field 'vStandQueue'", TextView.class);
        target.vStandBaloon = Utils.findRequiredView(source, R.id.toolbar_stand_baloon, "field 'vStandBaloon'");
        target.vStandTotal = Utils.findRequiredViewAsType(source, R.id.toolbar_stand_total, "field 'vStandTotal'", TextView.class);
        target.vStandName = Utils.findRequiredViewAsType(source, R.id.toolbar_stand_name, "field 'vStandName'", TextView.class);
        target.vStandPlacement = Utils.findRequiredView(source, R.id.toolbar_stand_placement, "field 'vStandPlacement'");
        target.workHeaderUp = Utils.findRequiredViewAsType(source, R.id.work_header_up, "field 'workHeaderUp'", TextView.class);
        target.ioPreTime = Utils.findRequiredViewAsType(source, R.id.io_pre_time, "field 'ioPreTime'", TextView.class);
        target.layotGpsInfo = Utils.findRequiredViewAsType(source, R.id.layot_gps_info, "field 'layotGpsInfo'", LinearLayout.class);
        target.iGpsStateValue = Utils.findRequiredViewAsType(source, R.id.i_gps_state_value, "field 'iGpsStateValue'", TextView.class);
        target.menuAlarm = Utils.findRequiredView(source, R.id.work_open_slide_menu_alarm, "field 'menuAlarm'");
        // One lookup serves both the field and the click handler, and castView checks that the
        // view is an ImageView before it is stored.
        view = Utils.findRequiredView(source, R.id.work_open_slide_menu, "field 'openMenuButton' and method 'onOpenSlideMenuClicked'");
        target.openMenuButton = Utils.castView(view, R.id.work_open_slide_menu, "field 'openMenuButton'", ImageView.class);
        slideMenuView = view;
        view.setOnClickListener(new ToolbarV1SlideMenuListener(this, target));
        target.orderInfoNavi = Utils.findRequiredViewAsType(source, R.id.order_info_navi, "field 'orderInfoNavi'", ImageView.class);
        target.workLMenuButton = Utils.findRequiredView(source, R.id.work_lmenu_button, "field 'workLMenuButton'");
        // The options button follows the same pattern; ToolbarV1 keeps it as homeCall.
        view = Utils.findRequiredView(source, R.id.work_open_options_button, "field 'homeCall' and method 'onOpenOptionsMenuClicked'");
        target.homeCall = Utils.castView(view, R.id.work_open_options_button, "field 'homeCall'", ImageView.class);
        optionsMenuView = view;
        view.setOnClickListener(new ToolbarV1OptionsMenuListener(this, target));
        target.connectInfo = Utils.findRequiredViewAsType(source, R.id.layot_connect_info, "field 'connectInfo'", LinearLayout.class);
        target.tabbarBody = Utils.findRequiredViewAsType(source, R.id.work_tabbar_body, "field 'tabbarBody'", LinearLayout.class);
        target.prelumCont = Utils.findRequiredViewAsType(source, R.id.prelum_cont, "field 'prelumCont'", FrameLayout.class);
        target.vStatIndicators = Utils.findRequiredView(source, R.id.work_tabbar_stat_indicators, "field 'vStatIndicators'");
        target.vStatSms = Utils.findRequiredViewAsType(source, R.id.work_tabbar_stat_sms, "field 'vStatSms'", ImageView.class);
        target.vStatCall = Utils.findRequiredViewAsType(source, R.id.work_tabbar_stat_call, "field 'vStatCall'", ImageView.class);
        target.icParking = Utils.findRequiredViewAsType(source, R.id.ic_parking, "field 'icParking'", ImageView.class);
        target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
        target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    }

    @Override
    public void unbind() {
        ToolbarV1 target = this.target;
        // A null target means unbind already ran, and this check turns a repeat call into an
        // explicit error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // ToolbarV1's bus handlers dereference several of these fields, so from this point on the
        // toolbar must not receive events; detach unregisters it from the bus.
        target.workHeaderCont = null;
        target.workHeader = null;
        target.vStandQueue = null;
        target.vStandBaloon = null;
        target.vStandTotal = null;
        target.vStandName = null;
        target.vStandPlacement = null;
        target.workHeaderUp = null;
        target.ioPreTime = null;
        target.layotGpsInfo = null;
        target.iGpsStateValue = null;
        target.menuAlarm = null;
        target.openMenuButton = null;
        target.orderInfoNavi = null;
        target.workLMenuButton = null;
        target.homeCall = null;
        target.connectInfo = null;
        target.tabbarBody = null;
        target.prelumCont = null;
        target.vStatIndicators = null;
        target.vStatSms = null;
        target.vStatCall = null;
        target.icParking = null;
        target.v1 = null;
        target.v2 = null;

        // Removing the listeners drops their references to this binding and the target, so both
        // can be collected.
        slideMenuView.setOnClickListener(null);
        slideMenuView = null;
        optionsMenuView.setOnClickListener(null);
        optionsMenuView = null;
    }
}
