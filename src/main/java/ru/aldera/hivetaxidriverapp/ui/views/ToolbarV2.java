/*
 * Simpler top bar inflated from work_tabbar_v2, with a left menu button, a right options button
 * and an embedded StatusView. attach registers it on the app bus, tints both buttons for the
 * theme, and shows the status view unless the isStatusViewBig resource is true. detach reverses
 * attach and calls the status view's onDetached only if attach had shown it. Button taps post
 * hamburger and options events.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StyleableIds;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class ToolbarV2 extends FrameLayout {
    @BindView(R.id.work_open_slide_menu) ImageView workOpenLMenu;
    @BindView(R.id.home_call) ImageView homeCall;
    @BindView(R.id.status_view) StatusView statusView;

    /**
     * True between an attach that showed the status view and the next detach; it keeps the
     * onAttached and onDetached calls on statusView paired.
     */
    private boolean statusShown = false;

    public ToolbarV2(Context context) {
        super(context);
        initView();
    }

    public ToolbarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        applyAttributes(context, attrs);
    }

    public ToolbarV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        applyAttributes(context, attrs);
    }

    /**
     * Inflation must precede binding, and both must precede applyAttributes, which pads the bound
     * buttons.
     */
    private void initView() {
        inflate(getContext(), R.layout.work_tabbar_v2, this);
        ButterKnife.bind(this);
    }

    /**
     * Both buttons get the same colour, which pickByTheme picks from text_main and bg_white.
     */
    private void updateTint() {
        int color = ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.bg_white);
        ViewUtils.tintImage(workOpenLMenu, color);
        ViewUtils.tintImage(homeCall, color);
    }

    private int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density) + 0.5);
    }

    /**
     * Reads only index 0 of StyleableIds.hintAttrs. phoneBigLand gives both buttons 16 dp padding
     * on every side, and any other value changes nothing.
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
                        workOpenLMenu.setPadding(
                                dpToPx(context, 16),
                                dpToPx(context, 16),
                                dpToPx(context, 16),
                                dpToPx(context, 16));
                        homeCall.setPadding(
                                dpToPx(context, 16),
                                dpToPx(context, 16),
                                dpToPx(context, 16),
                                dpToPx(context, 16));
                    }
                }
            }
        }
        a.recycle();
    }

    /**
     * If isStatusViewBig is true, the status view stays hidden and statusShown stays false, so the
     * matching detach skips it.
     */
    public void attach(boolean back, String header) {
        App.instance.getBus().register(this);
        refresh(back, header);
        if (!getResources().getBoolean(R.bool.isStatusViewBig)) {
            statusView.onAttached();
            statusView.setVisibility(View.VISIBLE);
            statusShown = true;
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Only re-tints the buttons from the current theme.
     */
    private void refresh(boolean back, String header) {
        updateTint();
    }

    @OnClick(R.id.work_open_slide_menu)
    public void openLeftMenu() {
        App.instance.getBus().post(new BusOnHamburgerPressed());
    }

    @OnClick(R.id.home_call)
    public void openRightMenu() {
        App.instance.getBus().post(new BusOnOptionButtonPressed());
    }

    /**
     * Unregisters first, then returns early when attach left the status view hidden. A second
     * detach also returns early because statusShown was reset.
     */
    public void detach() {
        App.instance.getBus().unregister(this);
        if (!statusShown)
            return;

        statusShown = false;
        statusView.onDetached();
        statusView.setVisibility(View.GONE);
    }
}
