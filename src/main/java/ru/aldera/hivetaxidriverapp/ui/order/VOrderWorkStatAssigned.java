/*
 * Custom view for the assigned stage of an order, inflated and bound in every constructor;
 * bindOrder then fills it from the order. It shows the pickup address, using its custom text if
 * set, with an optional type label. It also shows the distance, a subtitle while paused, minutes
 * until the start time, an optional comment and an optional short tariff name. Each optional row
 * is hidden when its data is missing.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class VOrderWorkStatAssigned extends FrameLayout {

    @BindView(R.id.ows_assigned_address_type) TextView owsAssignedAddressType;
    @BindView(R.id.ows_assigned_address) TextView owsAssignedAddress;
    @BindView(R.id.ows_assigned_arrive_dist) TextView owsAssignedArriveDist;
    @BindView(R.id.ows_assigned_arrive_time) TextView owsAssignedArriveTime;
    @BindView(R.id.ows_assigned_arrive_last_time) TextView owsAssignedArriveLastTime;

    @BindView(R.id.ows_assigned_comment_icon) ImageView owsAssignedCommentIcon;
    @BindView(R.id.ows_assigned_comment_text) TextView owsAssignedCommentText;

    @BindView(R.id.ows_assigned_fare_short_name) TextView owsAssignedFareShortName;

    public VOrderWorkStatAssigned(Context context) {
        super(context);
        initViews();
    }

    public VOrderWorkStatAssigned(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VOrderWorkStatAssigned(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.v_order_work_stat_assigned,this);
        ButterKnife.bind(this);
    }

    /**
     * The suppressed lint checks cover the concatenated text and the String.format calls, which
     * format with the device's default locale.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void bindOrder(TripFare order) {

        // The first route point is taken as the pickup, so the order must have at least one point.
        RouteAddress pickupAddress = order.getPoints().get(0);

        String routeAddress = pickupAddress.getName();
        String customText = pickupAddress.getCustomText();
        // Custom text wins whenever it is non-null, even if it is empty.
        owsAssignedAddress.setText(customText != null ? customText : routeAddress);

        if (pickupAddress.getTypeName() != null) {
            owsAssignedAddressType.setVisibility(VISIBLE);
            owsAssignedAddressType.setText(pickupAddress.getTypeName());
        } else {
            owsAssignedAddressType.setVisibility(GONE);
        }

        // Exactly zero shows a dash placeholder instead of a number.
        if (order.distanceKm == 0) {
            owsAssignedArriveDist.setText("-- " + getContext().getString(R.string.distance_string));
        } else {
            owsAssignedArriveDist.setText(String.format("%s %s", FormatUtils.roundUpToString(order.distanceKm), getContext().getString(R.string.distance_string)));
        }

        if (order.isPaused && order.subtitle != null) {
            owsAssignedArriveTime.setText(order.subtitle);
            owsAssignedArriveTime.setVisibility(VISIBLE);
        } else {
            owsAssignedArriveTime.setVisibility(GONE);
        }

        long currentTime = ServiceLocator.getSettingsStore().config.getCurrentTimeMillis();
        long diffTimeSec = (order.startDate.getMillis() - currentTime) / 1000;
        // A start time that has already passed is clamped, so the view shows 0 min rather than a
        // negative count.
        if (diffTimeSec < 0) diffTimeSec = 0;

        float lastTimeMin = diffTimeSec / 60.0f;
        // The int cast drops the fraction kept by roundToDecimals, so minutes are truncated: 150 s
        // is 2.5 min and shows 2.
        int roundedLastTimeMin = (int) FormatUtils.roundToDecimals(lastTimeMin, 1);

        owsAssignedArriveLastTime.setText(String.format("%d %s", roundedLastTimeMin, getContext().getString(R.string.min_string)));

        // Icon and text are shown or hidden together; a null or empty label hides both.
        if (order.label != null && order.label.length() != 0){
            owsAssignedCommentIcon.setVisibility(VISIBLE);
            owsAssignedCommentText.setVisibility(VISIBLE);

            owsAssignedCommentText.setText(order.label);
        } else {
            owsAssignedCommentIcon.setVisibility(GONE);
            owsAssignedCommentText.setVisibility(GONE);
        }
        // Each link of the chain is checked, so an order without a tariff or short name simply
        // hides the row.
        if (order.tariff != null && order.tariff.shortName != null && order.tariff.shortName.length() !=0){
            owsAssignedFareShortName.setVisibility(VISIBLE);
            owsAssignedFareShortName.setText(order.tariff.shortName);
        } else {
            owsAssignedFareShortName.setVisibility(GONE);
        }
    }
}
