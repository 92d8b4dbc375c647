/*
 * Top bar for the work screens: it inflates work_tabbar, binds its children, and shows a header
 * plus warning strips for a poor GPS fix, a connection state other than 5 and a menu alarm. attach
 * registers it on the app bus and fills the header. After that, GPS, connection, new-version and
 * stand events refresh the matching indicator until detach unregisters it. The left button posts
 * either a back or a hamburger event depending on the mode given to setHeader, and the right
 * button posts an options event. Constructors that take attributes can switch to a compact
 * landscape sizing through a custom style attribute.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.location.Location;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StyleableIds;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.util.AppUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class ToolbarV1 extends FrameLayout {
    @BindView(R.id.work_header_cont) public View workHeaderCont;
    @BindView(R.id.work_header) public TextView workHeader;
    @BindView(R.id.toolbar_stand_queue) public TextView vStandQueue;
    @BindView(R.id.toolbar_stand_baloon) public View vStandBaloon;
    @BindView(R.id.toolbar_stand_total) public TextView vStandTotal;
    @BindView(R.id.toolbar_stand_name) public TextView vStandName;
    @BindView(R.id.toolbar_stand_placement) public View vStandPlacement;
    @BindView(R.id.work_header_up) TextView workHeaderUp;
    @BindView(R.id.io_pre_time) TextView ioPreTime;

    @BindView(R.id.layot_gps_info) LinearLayout layotGpsInfo;
    @BindView(R.id.i_gps_state_value) TextView iGpsStateValue;
    @BindView(R.id.work_open_slide_menu_alarm) View menuAlarm;
    @BindView(R.id.work_open_slide_menu) ImageView openMenuButton;
    @BindView(R.id.order_info_navi) ImageView orderInfoNavi;

    @BindView(R.id.work_lmenu_button) View workLMenuButton;
    @BindView(R.id.work_open_options_button) ImageView homeCall;
    @BindView(R.id.layot_connect_info) LinearLayout connectInfo;
    @BindView(R.id.work_tabbar_body) LinearLayout tabbarBody;
    @BindView(R.id.prelum_cont) FrameLayout prelumCont;
    @BindView(R.id.work_tabbar_stat_indicators) View vStatIndicators;
    @BindView(R.id.work_tabbar_stat_sms) ImageView vStatSms;
    @BindView(R.id.work_tabbar_stat_call) ImageView vStatCall;
    @BindView(R.id.ic_parking) ImageView icParking;
    @BindView(R.id.v_1) View v1;
    @BindView(R.id.v_2) View v2;

    /**
     * Set by setHeader and read on each tap of the left button to choose which event to post.
     */
    private boolean backMode;

    /**
     * Toolbars built in code take no attributes, so the compact sizing in applyAttributes never
     * applies here.
     */
    public ToolbarV1(Context context) {
        super(context);
        initView();
    }

    public ToolbarV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        applyAttributes(context, attrs);
    }

    public ToolbarV1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        applyAttributes(context, attrs);
    }

    public void hideHomeCall() {
        homeCall.setVisibility(View.GONE);
    }

    /**
     * Inflation must come first because ButterKnife.bind looks up the children it just added. The
     * constructors call this before applyAttributes, which touches those bound views.
     */
    private void initView() {
        inflate(getContext(), R.layout.work_tabbar, this);
        ButterKnife.bind(this);
    }

    /**
     * Each attach should be matched by detach, since the bus keeps a reference to this view and
     * delivers events to it until it is unregistered.
     */
    public void attach(boolean back, String header) {
        App.instance.getBus().register(this);
        setHeader(back, header);
    }

    /**
     * Refreshes all three indicators from current state, so a toolbar reused for a new screen
     * shows no stale warnings. In normal mode the hamburger icon is set and tinted with the colour
     * pickByTheme picks from text_main and bg_white. In back mode the drawable pickByTheme picks
     * from back_day and back_night is used untinted.
     */
    public void setHeader(boolean back, String header) {
        this.workHeader.setText(header);
        updateGpsInfo();
        updateConnectInfo();
        updateMenuAlarm();
        this.backMode = back;
        updateHomeCallTint();
        if (!back) {
            int menuColor = ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.bg_white);
            openMenuButton.setImageResource(R.drawable.ic_menu_black_24dp);
            ViewUtils.tintImage(openMenuButton, menuColor);
        } else {
            final int backArrow = ServiceLocator.getFileStore().pickByTheme(R.drawable.back_day, R.drawable.back_night);
            openMenuButton.setImageResource(backArrow);
        }
    }

    public void setHeaderText(CharSequence headerText) {
        this.workHeader.setText(headerText);
    }

    public void setHeaderTextSize(float size) {
        workHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setHeaderTextColor(int color) {
        workHeader.setTextColor(color);
    }

    public void setHeaderTypeface(Typeface typeface) {
        workHeader.setTypeface(typeface);
    }

    public void setHeaderGravity(int headerGravity) {
        workHeader.setGravity(headerGravity);
    }

    public void setHeaderUpTextColor(int color) {
        workHeaderUp.setTextColor(color);
    }

    public void setHeaderUpGravity(int headerUpGravity) {
        workHeaderUp.setGravity(headerUpGravity);
    }

    /**
     * Makes the upper line visible; nothing in this class hides it again.
     */
    public void setHeaderUpText(int resId) {
        workHeaderUp.setText(resId);
        workHeaderUp.setVisibility(View.VISIBLE);
    }

    public void setHeaderUpText(String str) {
        workHeaderUp.setText(str);
        workHeaderUp.setVisibility(View.VISIBLE);
    }

    public void showStatIndicators() {
        vStatIndicators.setVisibility(View.VISIBLE);
    }

    public void setSmsIcon(int resId) { vStatSms.setImageResource(resId); }

    public void setCallIcon(int resId) { vStatCall.setImageResource(resId); }

    public void detach() {
        App.instance.getBus().unregister(this);
    }

    /**
     * A fix counts as bad when there is none, when its latitude is exactly 0, or when its accuracy
     * radius is 100 metres or more. Example: accuracy 99.9 hides the strip, while 100.0 shows it
     * in red with the no-satellites text.
     */
    private void updateGpsInfo() {
        Location location = ServiceLocator.getLocation();
        final boolean bad =
                location == null || location.getLatitude() == 0 || location.getAccuracy() >= 100.0F;
        if (bad) {
            layotGpsInfo.setVisibility(View.VISIBLE);
            layotGpsInfo.setBackgroundResource(R.color.bg_danger);
            iGpsStateValue.setText(R.string.no_connection_with_satellites);
        } else {
            layotGpsInfo.setVisibility(View.GONE);
        }
    }

    private void updateHomeCallTint() {
        int color = ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.bg_white);
        ViewUtils.tintImage(homeCall, color);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusGPSLocation(BusGPSLocation event) {
        updateGpsInfo();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged event) {
        updateConnectInfo();
    }

    /**
     * Only connectionState 5 hides the strip. Any other value also posts BusHideProgress, so
     * subscribers to that event are told to hide progress while the strip shows.
     */
    private void updateConnectInfo() {
        if (ServiceLocator.getWsConnector().connectionState == 5) {
            connectInfo.setVisibility(View.GONE);
        } else {
            App.instance.getBus().post(new BusHideProgress());
            connectInfo.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusNewVersionAvailable(BusNewVersionAvailable event) {
        updateMenuAlarm();
    }

    /**
     * Depends only on whether AppUtils.defaultLabel is set. It is re-checked on each new-version
     * event and each setHeader.
     */
    private void updateMenuAlarm() {
        menuAlarm.setVisibility((AppUtils.defaultLabel != null) ? View.VISIBLE : View.GONE);
    }

    /**
     * One button serves both roles. After setHeader(true, ...) a tap posts BusOnBackPressed, and
     * after setHeader(false, ...) it posts BusOnHamburgerPressed. Before any setHeader call,
     * backMode is false.
     */
    @OnClick(R.id.work_open_slide_menu)
    public void onOpenSlideMenuClicked() {
        if (backMode) {
            App.instance.getBus().post(new BusOnBackPressed());
        } else {
            App.instance.getBus().post(new BusOnHamburgerPressed());
        }
    }

    @OnClick(R.id.work_open_options_button)
    public void onOpenOptionsMenuClicked() {
        App.instance.getBus().post(new BusOnOptionButtonPressed());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusStandsPositionChanged(BusStandsPositionChanged event) {
        resetStandView();
    }

    /**
     * Hides the stand placement block and brings the plain header back; every stand-position event
     * resets the view this way.
     */
    @SuppressLint("DefaultLocale")
    public void resetStandView() {
        vStandPlacement.setVisibility(View.GONE);
        workHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Adds 0.5 before truncating, to round to the nearest pixel. Example at density 1.33: 36 dp
     * gives 47.88 + 0.5 = 48.38, so 48 px.
     */
    private int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density) + 0.5);
    }

    /**
     * Only attribute index 0 of StyleableIds.hintAttrs is read. The value phoneBigLand shrinks the
     * header container and the left button to 36 dp and gives both buttons 8 dp padding;
     * planhetW1200 and any other value leave the layout as inflated. Layout params are edited in
     * place with no relayout request, which takes effect because this runs from the constructor
     * before the first layout pass.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.hintAttrs);
        int indCount = a.getIndexCount();
        for (int i = 0; i < indCount; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: {
                    String style3 = a.getString(attr);
                    if ("phoneBigLand".equals(style3)) {
                        workHeaderCont.getLayoutParams().height = dpToPx(context, 36);
                        final ViewGroup.LayoutParams layoutParams = openMenuButton.getLayoutParams();
                        layoutParams.height = dpToPx(context, 36);
                        layoutParams.width = dpToPx(context, 36);
                        openMenuButton.setPadding(
                                dpToPx(context, 8),
                                dpToPx(context, 8),
                                dpToPx(context, 8),
                                dpToPx(context, 8));
                        homeCall.setPadding(
                                dpToPx(context, 8),
                                dpToPx(context, 8),
                                dpToPx(context, 8),
                                dpToPx(context, 8));
                    } else if ("planhetW1200".equals(style3)) {

                    }
                }
            }
        }
        // The TypedArray has to be recycled once reading is done so the framework can reuse it.
        a.recycle();
    }
}
