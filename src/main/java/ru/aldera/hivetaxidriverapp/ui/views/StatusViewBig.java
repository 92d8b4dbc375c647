/*
 * Larger variant of the work status switch, built on status_sw_layout_small, with the same tap
 * events and bus refresh and two-state colouring that uses the _bg drawables. A registered flag
 * makes onAttached and onDetached idempotent, so repeated calls register or unregister on the bus
 * at most once. A styled string attribute can pick one of two fixed sizes, which changes the body
 * height in pixels and the label sizes in dp.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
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
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusWorkFinish;
import ru.aldera.hivetaxidriverapp.bus.BusWorkPopup;

public class StatusViewBig extends FrameLayout {

    @BindView(R.id.status_body_small)
    LinearLayout body;

    @BindView(R.id.activate_small)
    TextView activate;

    @BindView(R.id.deactivate_small)
    TextView deactivate;

    private boolean enabled = false;
    /**
     * True between a successful onAttached and the next onDetached. Both methods return early when
     * the flag already has the wanted value.
     */
    private boolean registered = false;

    public StatusViewBig(Context context) {
        super(context);
        initView();
    }

    public StatusViewBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        applyAttributes(context, attrs);
    }

    public StatusViewBig(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.hintAttrs);
        int attrCount = attributes.getIndexCount();
        for (int idx = 0; idx < attrCount; idx++) {
            int attr = attributes.getIndex(idx);
            // the first attribute of the styleable selects the size variant
            if (attr == 0) {
                // Only the two known strings change anything. Any other value, or a missing one,
                // keeps the height and text sizes from the layout.
                String orientation = attributes.getString(attr);
                if ("phoneBigLand".equals(orientation)) {
                    // The layout height needs pixels, hence dpToPx, while setTextSize takes dp
                    // directly through COMPLEX_UNIT_DIP.
                    body.getLayoutParams().height = dpToPx(context, 30);
                    activate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    deactivate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                } else if ("phoneBigLand1200".equals(orientation)) {
                    body.getLayoutParams().height = dpToPx(context, 60);
                    activate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    deactivate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                }
            }
        }
        attributes.recycle();
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. At density
     * 2.625, 30dp is 78.75 and gives 79 instead of 78.
     */
    private int dpToPx(Context context, int dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dpValue * density) + 0.5);
    }

    private void initView() {
        inflate(getContext(), R.layout.status_sw_layout_small, this);
        // Binding right after inflation fills the fields before applyAttributes sets sizes on
        // them.
        ButterKnife.bind(this);
    }

    public void onAttached() {
        // The guard prevents registering this view twice when onAttached is called again before
        // onDetached.
        if (registered) return;
        registered = true;

        App.instance.getBus().register(this);
        refreshState();
    }

    @OnClick(R.id.status_body_small)
    public void onWorkButtonClicked() {
        if (enabled) {
            App.instance.getBus().post(new BusWorkFinish());
        } else {
            App.instance.getBus().post(new BusWorkPopup());
        }
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged busIncomeStatusNext) {
        refreshState();
    }

    public void onDetached() {
        // Without a prior registration there is nothing to unregister, so the call just returns.
        if(!registered) return;
        registered = false;
        App.instance.getBus().unregister(this);
    }

    private void refreshState() {
        // The state is read from the store on every refresh, so the event payload is not used and
        // each call reflects the current stored state.
        int status = ServiceLocator.getSettingsStore().state;
        // -1 shows the inactive state, 1 and 6 the active one; other values leave it as is
        switch (status) {
            case -1:
                setDisabledState();
                break;
            case 1:
            case 6:
                setEnabledState();
                break;
        }
    }

    private int getColorCompat(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    private void setEnabledState() {
        enabled = true;
        deactivate.setTextColor(getColorCompat(R.color.text_white));
        activate.setTextColor(getColorCompat(R.color.text_good));
        body.setBackgroundResource(R.drawable.bg_v2_status_enabled_bg);
        deactivate.setBackgroundResource(R.drawable.transparent);
        activate.setBackgroundResource(R.drawable.bg_v2_status_while_bg);
    }

    private void setDisabledState() {
        enabled = false;
        deactivate.setTextColor(getColorCompat(R.color.text_main));
        deactivate.setBackgroundResource(R.drawable.bg_v2_status_while_bg);
        activate.setBackgroundResource(R.drawable.transparent);
        activate.setTextColor(getColorCompat(R.color.text_white));
        body.setBackgroundResource(R.drawable.bg_v2_status_disabled_bg);
    }


}
