/*
 * Alert screen for one order, started through startAlarmAlert with the order id and an optional
 * message. Whether a message is present decides which of two panels is shown and what the OK
 * button does. Playback from the profile store runs from creation until the screen is destroyed.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;

public class ActivityAlarmAlertStatus extends AppCompatActivity {
    @BindView(R.id.cont_a_a_a_status)
    LinearLayout contAAAStatus;
    @BindView(R.id.cont_f_alarm)
    FrameLayout contFAlarm;

    /**
     * Read from the "orderId" extra, 0 when absent.
     */
    private long orderId;
    /**
     * Null selects the status panel and makes OK send WSOrderUnderway.request. Any non-null text
     * selects the alarm panel, where OK only closes the screen.
     */
    private String message;
    private Unbinder unbinder;

    public static void startAlarmAlert(Context context, long orderId, String message) {
        context.startActivity(new Intent(context, ActivityAlarmAlertStatus.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("orderId", orderId)
                .putExtra("message", message));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the stored app theme applies to this
        // activity's views.
        setTheme(ServiceLocator.getFileStore().getAppThemeRes());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_alert_status);
        // Without an intent the screen closes before any view is bound.
        if (getIntent() == null) {
            finish();
            return;
        }
        this.unbinder = ButterKnife.bind(this);
        this.orderId = getIntent().getLongExtra("orderId", 0);
        this.message = getIntent().getStringExtra("message");
        // Starts play(7, false) on creation; onDestroy stops it, so playback lasts as long as the
        // screen.
        ServiceLocator.getProfileStore().play(7, false);
        if (message == null) {
            contAAAStatus.setVisibility(View.VISIBLE);
            contFAlarm.setVisibility(View.GONE);
        } else {
            contAAAStatus.setVisibility(View.GONE);
            contFAlarm.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.alarm_close)
    public void onAlarmClose() {
        finish();
    }

    @OnClick(R.id.order_cancel_ok)
    public void onOrderCancelOkClicked() {
        if (message == null) {
            // Only the status panel's confirmation sends the order request.
            WSOrderUnderway.request(orderId);
        }
        finish();
    }

    @OnClick(R.id.order_cancel_back)
    public void onOrderCancelBackClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops the playback started in onCreate before the activity is torn down.
        ServiceLocator.getProfileStore().stop();
        super.onDestroy();
        unbinder.unbind();
    }
}
