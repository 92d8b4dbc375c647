/*
 * Custom view showing an order's progress as five stages, each an icon plus a circular progress
 * bar; the constructors inflate and bind the children, then bindStages refreshes them from the
 * order. Stage 1 is always drawn as done and stage 5 as next. Stages 2 to 4 depend on orderState,
 * with timing taken from the app config's current time against the order's start and end dates.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.AppConfig;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.views.VCircleProgressbar;

public class VOrderWorkStatuses extends FrameLayout {

    @BindView(R.id.v_order_work_stat_stage1_icon) ImageView vOrderWorkStatStage1Icon;
    @BindView(R.id.v_order_work_stat_stage2_icon) ImageView vOrderWorkStatStage2Icon;
    @BindView(R.id.v_order_work_stat_stage3_icon) ImageView vOrderWorkStatStage3Icon;
    @BindView(R.id.v_order_work_stat_stage4_icon) ImageView vOrderWorkStatStage4Icon;
    @BindView(R.id.v_order_work_stat_stage5_icon) ImageView vOrderWorkStatStage5Icon;

    @BindView(R.id.v_order_work_stat_stage1_progress) VCircleProgressbar vOrderWorkStatStage1Progress;
    @BindView(R.id.v_order_work_stat_stage2_progress) VCircleProgressbar vOrderWorkStatStage2Progress;
    @BindView(R.id.v_order_work_stat_stage3_progress) VCircleProgressbar vOrderWorkStatStage3Progress;
    @BindView(R.id.v_order_work_stat_stage4_progress) VCircleProgressbar vOrderWorkStatStage4Progress;
    @BindView(R.id.v_order_work_stat_stage5_progress) VCircleProgressbar vOrderWorkStatStage5Progress;

    public VOrderWorkStatuses(Context context) {
        super(context);
        initViews();
    }

    public VOrderWorkStatuses(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VOrderWorkStatuses(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.v_order_work_statuses, this);
        ButterKnife.bind(this);
    }

    public void bindStages(TripFare order){
        AppConfig appConfig = ServiceLocator.getSettingsStore().config;

        // stage 1
        vOrderWorkStatStage1Icon.setImageResource(R.drawable.owstat_assigned_client_done);
        // Stage 1 gets the same done icon and zero progress in every state.
        vOrderWorkStatStage1Progress.setProgress(0,
                0.0f);
        // others
        switch (order.orderState) {
            case 2: // driving to the client
                long diffCurrentSec = (order.startDate.getMillis()
                        - appConfig.getCurrentTimeMillis()) / 1000;
                // Seconds left until the start time, clamped at 0 once it has passed, so the
                // fraction never goes negative.
                if (diffCurrentSec < 0) diffCurrentSec = 0;

                float value = diffCurrentSec;
                // The span between the order's start and end dates, in seconds, serves as the full
                // bar: 300 s left of a 600 s span draws 0.5. Because value is a float, a zero span
                // gives Infinity or NaN instead of throwing.
                long max = (order.startDate.getMillis() - order.endDate.getMillis())/1000; // sec

                vOrderWorkStatStage2Icon.setImageResource(R.drawable.owstat_adress_client_current);
                vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_next);
                vOrderWorkStatStage4Icon.setImageResource(R.drawable.owstat_work_next);

                vOrderWorkStatStage2Progress.setProgress(1,
                        value/max);
                vOrderWorkStatStage3Progress.setProgress(1,0.0f);
                vOrderWorkStatStage4Progress.setProgress(1,0.0f);
                break;
            case 3: // waiting for the client
                long diff = (order.startDate.getMillis() - appConfig.getCurrentTimeMillis()) / 1000; // sec

                float paidMax = 600f; // 10 min
                float ratio;

                // Past the start time the ratio is negative: 300 s late gives -0.5, and 900 s late
                // gives -1.5, which is capped to -1.
                if (diff < 0) { // paid idle, capped at -1
                    ratio = diff/paidMax;
                    if (ratio < -1.f){
                        ratio = -1.f;
                    }
                } else { // free idle
                    // Before the start time the ratio is the time left over the start-to-end span:
                    // 120 s of 600 s gives 0.2. The span is divided into whole seconds before the
                    // float division.
                    ratio = (float) diff / ((order.startDate.getMillis() - order.endDate.getMillis())/1000);
                }

                vOrderWorkStatStage2Icon.setImageResource(R.drawable.owstat_adress_client_done);
                vOrderWorkStatStage4Icon.setImageResource(R.drawable.owstat_work_next);
                vOrderWorkStatStage2Progress.setProgress(0,
                        0.0f);

                // Only a positive ratio draws a partial bar with the current icon. At exactly
                // zero, or during any paid wait, the stage shows the warning icon and a full bar
                // with first argument 2.
                if (ratio > 0) {
                    vOrderWorkStatStage3Progress.setProgress(1,
                            ratio);
                    vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_current);
                }else {
                    vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_warning);
                    vOrderWorkStatStage3Progress.setProgress(2,1.0f);
                }
                vOrderWorkStatStage4Progress.setProgress(1,
                        0.0f);
                break;
            case 4: // trip in progress
                // In the trip state, stages 2 and 3 are marked done and stage 4 is current with a
                // full bar.
                vOrderWorkStatStage2Icon.setImageResource(R.drawable.owstat_adress_client_done);
                vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_done);
                vOrderWorkStatStage4Icon.setImageResource(R.drawable.owstat_work_current);

                vOrderWorkStatStage2Progress.setProgress(0,
                        0.0f);
                vOrderWorkStatStage3Progress.setProgress(0,
                        0.0f);
                vOrderWorkStatStage4Progress.setProgress(1,1.0f);
                break;
            // Other states leave stages 2 to 4 as they were after the previous call or as the
            // layout set them.
            default:
                break;
        }
        // After the switch, stage 5 is reset to next with an empty bar in every state.
        vOrderWorkStatStage5Icon.setImageResource(R.drawable.owstat_check_next);
        vOrderWorkStatStage5Progress.setProgress(1,0.0f);
    }
}
