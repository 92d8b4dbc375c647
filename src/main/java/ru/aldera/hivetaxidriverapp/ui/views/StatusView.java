/*
 * Two-part work status switch that inflates status_sw_layout into itself, colours the active or
 * inactive half from the stored driver state, and turns taps into bus events. onAttached registers
 * on the bus and refreshes, and onDetached unregisters. Calls must be paired, because neither
 * method checks whether registration has already happened. Taps post BusWorkFinish when the switch
 * is active and BusWorkPopup otherwise, and each BusDriverInfoChanged event reruns refreshState.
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

public class StatusView extends FrameLayout {

    @BindView(R.id.status_body)
    LinearLayout body;

    @BindView(R.id.activate)
    TextView activate;

    @BindView(R.id.deactivate)
    TextView deactivate;

    /**
     * This flag mirrors which state was last drawn. It starts false, so taps before any refresh
     * post BusWorkPopup.
     */
    private boolean enabled = false;

    /**
     * Without an AttributeSet no styled text size is applied, so the labels keep the size from the
     * layout.
     */
    public StatusView(Context context) {
        super(context);
        initView();
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        applyAttributes(context, attrs);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Only attributes actually set in XML are visited, because the loop walks getIndexCount
        // instead of every styleable entry.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.sectionAttrs);
        int attributesCount = attributes.getIndexCount();
        for (int idx = 0; idx < attributesCount; idx++) {
            int attrId = attributes.getIndex(idx);
            // the first attribute of the styleable holds the text size
            if (attrId == 0) {
                // The dimension is already in pixels, hence COMPLEX_UNIT_PX. 12 pixels is the
                // fallback the call returns when no value resolves.
                float textSize = attributes.getDimension(attrId, 12f);
                activate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                deactivate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        // The TypedArray must be recycled after use, and it must not be read after this point.
        attributes.recycle();
    }

    private void initView() {
        // Inflating with this as root adds the layout as a child. Binding must follow immediately
        // so the BindView fields exist before applyAttributes uses them.
        inflate(getContext(), R.layout.status_sw_layout, this);
        ButterKnife.bind(this);
    }

    public void onAttached() {
        App.instance.getBus().register(this);
        refreshState();
    }

    @OnClick(R.id.status_body)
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
        App.instance.getBus().unregister(this);
    }

    private void refreshState() {
        // The state is read from the settings store on every call, not from the event, so a
        // refresh always reflects the latest stored value.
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
        body.setBackgroundResource(R.drawable.bg_v2_status_enabled);
        deactivate.setBackgroundResource(R.drawable.transparent);
        activate.setBackgroundResource(R.drawable.bg_v2_status_while);
    }

    private void setDisabledState() {
        enabled = false;
        deactivate.setTextColor(getColorCompat(R.color.text_main));
        deactivate.setBackgroundResource(R.drawable.bg_v2_status_while);
        activate.setBackgroundResource(R.drawable.transparent);
        activate.setTextColor(getColorCompat(R.color.text_white));
        body.setBackgroundResource(R.drawable.bg_v2_status_disabled);
    }


}
