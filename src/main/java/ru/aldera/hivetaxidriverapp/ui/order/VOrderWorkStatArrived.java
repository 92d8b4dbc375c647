/*
 * Custom view for the arrived stage of an order: each constructor inflates its layout into itself
 * and binds the child views, after which bindOrder can be called again and again to refresh them.
 * bindOrder shows how long remains until, or has passed since, the order's start time, choosing a
 * free or paid wait label and colour. It then calls bindSmsAndCallStatus, which sets the SMS and
 * call indicators from the order's fields. The current time comes from the app config held by the
 * service locator.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.AppConfig;
import ru.aldera.hivetaxidriverapp.data.TripFare;

public class VOrderWorkStatArrived extends FrameLayout {

    @BindView(R.id.ows_arrived_wait_time) TextView owsArrivedWaitTime;
    @BindView(R.id.ows_arrived_wait_time_type) TextView owsArrivedWaitTimeType;

    @BindView(R.id.ows_arrived_sms_icon) ImageView owsArrivedSmsIcon;
    @BindView(R.id.ows_arrived_sms_text) TextView owsArrivedSmsText;
    @BindView(R.id.ows_arrived_sms_header) TextView owsArrivedSmsHeader;

    @BindView(R.id.ows_arrived_call_icon) ImageView owsArrivedCallIcon;
    @BindView(R.id.ows_arrived_call_text) TextView owsArrivedCallText;
    @BindView(R.id.ows_arrived_call_header) TextView owsArrivedCallHeader;

    public VOrderWorkStatArrived(Context context) {
        super(context);
        initViews();
    }

    public VOrderWorkStatArrived(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VOrderWorkStatArrived(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks the child views up by id
     * in the tree just attached to this view.
     */
    private void initViews() {
        inflate(getContext(), R.layout.v_order_work_stat_arrived,this);
        ButterKnife.bind(this);
    }

    public void bindOrder(TripFare order){
        AppConfig appConfig = ServiceLocator.getSettingsStore().config;

        // Whole seconds until the start time. Integer division truncates toward zero, so 1500 ms
        // ahead gives 1, and 900 ms late gives 0, which still counts as free.
        long diff = (order.startDate.getMillis() - appConfig.getCurrentTimeMillis())/1000;
        // Zero or positive means the start time has not passed, so the wait is free. Negative
        // means paid wait, shown as the elapsed amount: -125 is passed to formatMinutes as 125.
        if (diff >=0 ) {
            owsArrivedWaitTime.setTextColor(Color.parseColor("#34495E"));
            owsArrivedWaitTimeType.setText(R.string.order_work_free_idle);
            owsArrivedWaitTime.setText(AppConfig.formatMinutes((int) diff));
        } else {
            owsArrivedWaitTime.setTextColor(Color.parseColor("#AE2B1D"));
            owsArrivedWaitTimeType.setText(R.string.order_work_paid_idle);
            owsArrivedWaitTime.setText(AppConfig.formatMinutes(-(int) diff));
        }
        bindSmsAndCallStatus(order);
    }



    /**
     * SMS status is read from pickupIndex only for offline orders; online ones always show it as
     * unavailable in grey. pickupIndex 1 and 2 both mean sent and 3 means delivered. Any other
     * value, including 0 or a negative, falls to not sent.
     */
    private void bindSmsAndCallStatus(TripFare order) {
        if (!order.isOffline){
            owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_disabled);
            owsArrivedSmsText.setText(R.string.unavailable);
            owsArrivedSmsHeader.setTextColor(Color.parseColor("#B9C3C5"));
        } else {
            if(order.pickupIndex == 1 || order.pickupIndex == 2){ // sended
                owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_sent);
                owsArrivedSmsText.setText(R.string.sended);
                owsArrivedSmsHeader.setTextColor(Color.parseColor("#F39712"));
            }
            else if (order.pickupIndex == 3){ // delivered
                owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_delivered);
                owsArrivedSmsText.setText(R.string.delivered);
                owsArrivedSmsHeader.setTextColor(Color.parseColor("#84B844"));
            }
            else { // not sended
                owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_not_sent);
                owsArrivedSmsText.setText(R.string.notsended);
                owsArrivedSmsHeader.setTextColor(Color.parseColor("#AE2B1D"));
            }
        }
        // selectedIndex -1 shows unavailable and 0 shows success. Every other value, whether
        // positive or below -1, is treated as a call with no answer.
        switch (order.selectedIndex){         // bind call status
            case -1 : // unavailable
                owsArrivedCallIcon.setImageResource(R.drawable.ows_call_disabled);
                owsArrivedCallText.setText(R.string.unavailable);
                owsArrivedCallHeader.setTextColor(Color.parseColor("#B9C3C5"));
                break;
            case 0 : // call succeeded
                owsArrivedCallIcon.setImageResource(R.drawable.ows_call_success);
                owsArrivedCallText.setText(R.string.ow_goodresult);
                owsArrivedCallHeader.setTextColor(Color.parseColor("#84B844"));
                break;
            default:
                owsArrivedCallIcon.setImageResource(R.drawable.ows_call_failed);
                owsArrivedCallText.setText(R.string.no_answer);
                owsArrivedCallHeader.setTextColor(Color.parseColor("#AE2B1D"));
        }


    }
}
