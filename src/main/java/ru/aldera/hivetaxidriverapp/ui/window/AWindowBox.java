/*
 * Activity that lets the driver switch idle timing for one order's taximeter runner, open the work
 * screen, or close this box. The order id and parent app id come in as intent extras and are read
 * by onNewIntent. The order and its runner are looked up fresh from the repository and
 * TaximeterManager on every idle check. While the box is in front it asks EmptyService to turn the
 * taximeter window off. When it pauses it asks to turn the window back on, unless the driver left
 * for the work screen. Views are bound again in onResume and released in onPause.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import contextwrapper.base.core.impl.ContextWrapping;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.taximeter.TariffRunner;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class AWindowBox extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * Set from the "orderId_box" extra, 0 when the extra is absent. Every idle check looks the
     * order up again by this id rather than keeping the order object.
     */
    private long orderId;

    @BindView(R.id.icon_idle)
    ImageView iconIdle;
    @BindView(R.id.set_idle)
    TextView setIdle;

    /**
     * Parent app id sent to EmptyService when the box pauses. It is null when the extra was
     * missing, until onPause replaces it with "home".
     */
    private String appId;
    /**
     * Idle state as last drawn on screen. onIdleItem compares it with the live state so that a tap
     * on an out-of-date view only refreshes the view and toggles nothing.
     */
    private boolean idleOn;

    /**
     * Cleared only by toTaximetr, so leaving for the work screen stops onPause from turning the
     * taximeter window back on.
     */
    private boolean taximetrWindowEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_window_box);
        this.unbinder = ButterKnife.bind(this);
        // The launch intent goes through onNewIntent, so a first start and a later intent read the
        // extras the same way.
        if (getIntent() != null) {
            onNewIntent(getIntent());
        }
        disableWindowTaximetr("home");
        updateIdleView();
    }

    /**
     * Refuses an idle change only when the location fix is good (accuracy under 30 m), the map
     * zoom is above 15 and idle is on. For example, accuracy 10 m, zoom 16 and idle on give false,
     * while accuracy 40 m gives true at any zoom. A missing location also allows the change.
     */
    private boolean isIdleEditAllowed() {
        Location loc = ServiceLocator.getLocation();
        int gpsThreshold = 30; // m
        if (loc == null || (loc != null && loc.getAccuracy() >= gpsThreshold)) {
            return true;
        }
        int ZoomThreshold = 15;
        int zoom = ServiceLocator.getZoom();
        if (zoom > ZoomThreshold && isIdleOn()) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.cont_set_idle)
    public void onIdleItem() {
        // If the runner's state changed since the view was drawn, the tap only brings the label
        // and icon up to date.
        if (idleOn != isIdleOn()) {
            updateIdleView();
        } else {

            // A refusal only shows a toast and changes no runner.
            if (!isIdleEditAllowed()) {
                String s = getString(R.string.window_error_edit_idle);
                Toast toast = Toast.makeText(AWindowBox.this, s, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, -200);
                toast.show();
                return;
            }

            // A missing order ends the tap without any message.
            TripFare activeOrder = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
            if (activeOrder == null) {
                return;
            }
            if (applyIdleTimer(activeOrder))
                return;
        }
    }

    /**
     * Activates the runner found by the fare's title, and also the continuation-title runner if
     * one exists. It then shows an on or off toast based on the main runner's state and redraws
     * the row. Returns true only when no main runner was found, in which case nothing is
     * activated.
     */
    private boolean applyIdleTimer(TripFare fare) {
        TariffRunner runner = TaximeterManager.getInstance().get(fare.getTitle());

        if (runner == null) {
            return true;
        }
        runner.setActive(true);

        TariffRunner contRunner = TaximeterManager.getInstance().get(fare.getContinuationTitle());
        if (contRunner != null) {
            contRunner.setActive(true);
        }
        String s;
        // State 3 picks the idle-on message; any other state picks the idle-off message.
        s = runner.getState() == 3 ? getString(R.string.idle_timer_on) : getString(R.string.idle_timer_off);
        Toast toast = Toast.makeText(AWindowBox.this, s, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, -200);
        toast.show();
        updateIdleView();
        return false;
    }


    private void updateIdleView() {

        // The field is updated before the null check so that onIdleItem's comparison stays current
        // even while the views are unbound.
        this.idleOn = isIdleOn();
        if (setIdle == null || iconIdle == null) {
            return;
        }
        if (idleOn) {
            setIdle.setText(getString(R.string.window_on_idle_text));
            iconIdle.setImageDrawable(ViewUtils.loadVectorDrawable(R.drawable.ic_window_idle_of));
        } else {
            setIdle.setText(getString(R.string.window_of_idle_text));
            iconIdle.setImageDrawable(ViewUtils.loadVectorDrawable(R.drawable.ic_window_idle_on));
        }
    }

    /**
     * Idle counts as on when the order exists and the runner found by its display title has a
     * state other than 3. No order or no runner means off.
     */
    private boolean isIdleOn() {
        TripFare activeOrder = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (activeOrder == null) {
            return false;
        }
        TariffRunner runner = TaximeterManager.getInstance().get(activeOrder.getDisplayTitle());
        return runner != null && runner.getState() != 3;
    }

    @OnClick(R.id.window_close)
    public void windowClose() {
        Intent intentAA = new Intent(this, DummyActivity.class);
        startActivity(intentAA);
        finish();
    }

    @OnClick(R.id.to_taximetr)
    public void toTaximetr() {
        // The flag is cleared first because onPause runs as this activity leaves, and it must not
        // turn the taximeter window back on.
        taximetrWindowEnabled = false;
        Intent intent = new Intent(this, ActivityWork.class);
        // CLEAR_TOP closes any activities above an existing ActivityWork in its task; NEW_TASK is
        // added on top of that flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Intent intentAA = new Intent(this, DummyActivity.class);
        startActivity(intentAA);
        finish();
    }

    /**
     * Asks EmptyService to turn the taximeter window off, passing the parent id along with the
     * request.
     */
    private void disableWindowTaximetr(@Nullable String appIdParent) {
        Intent intent = new Intent(this, EmptyService.class);
        intent.putExtra("enabledWindowTaximetr", false);
        intent.putExtra("appIdParent", appIdParent);
        startService(intent);
    }

    @Override
    protected void onPause() {
        // The "home" default means enableWindowTaximetr never sends a null parent id.
        if (this.appId == null) {
            this.appId = "home";
        }
        if (taximetrWindowEnabled) {
            enableWindowTaximetr();
        }
        super.onPause();
        // After this, iconIdle and setIdle are null until onResume binds them again.
        this.unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the views that onPause released, before updateIdleView uses them.
        this.unbinder = ButterKnife.bind(this);
        // Turns the taximeter window off again each time the box comes back to the front, undoing
        // the request sent in onPause.
        disableWindowTaximetr("home");
        updateIdleView();
    }

    private void enableWindowTaximetr() {
        Intent intent = new Intent(this, EmptyService.class);
        intent.putExtra("enabledWindowTaximetr", true);
        intent.putExtra("appIdParent", appId);
        startService(intent);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // A missing appIdParent extra leaves appId null, and onPause later turns that into "home".
        this.orderId = extras.getLong("orderId_box", 0);
        this.appId = extras.getString("appIdParent");
    }

    public static void startWindowBox(Context context, long orderId, String appIdParent) {
        // NEW_TASK lets a context that is not an activity, such as a service, start the box.
        context.startActivity(new Intent(context, AWindowBox.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("orderId_box", orderId).putExtra("appIdParent", appIdParent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapping.wrap(newBase));
    }

}
