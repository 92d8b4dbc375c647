/*
 * Shows a GPS diagnostics panel: the latest fix, a status title and pulsing icon, monitor times,
 * error counters, and radio buttons that choose the location source. Bus events drive it. A
 * location change goes to updateLocation, which fills the fields, sorts the fix into a status and
 * calls setGpsStatus. A restart event brings the radio group and counters back in line with the
 * tracker. The per-second and send events refresh the clock and the last send time. setGpsStatus
 * stores gpsState, and the two animation listeners read it to keep the enlarge and shrink
 * animations taking turns until the state becomes OK.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusLocationChanged;
import ru.aldera.hivetaxidriverapp.bus.BusRestartGPS;
import ru.aldera.hivetaxidriverapp.bus.BusUPD30Seconds;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUPDWSSendLocation;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

public class FGPSDrawer extends BaseButterFragment {

    /**
     * Creates the fragment with the f_gps_driver layout set through withViewId; callers get it
     * typed as the base fragment.
     */
    public static BaseButterFragment newInstance() {
        final BaseButterFragment result = new FGPSDrawer()
                .withViewId(R.layout.f_gps_driver);
        return result;
    }

    @BindView(R.id.fg_time)
    TextView timeCurrent;
    @BindView(R.id.fg_title)
    TextView title;
    @BindView(R.id.fg_ic_status_gps)
    ImageView icStatusGps;
    @BindView(R.id.fg_gps_radio_group)
    RadioGroup gpsRadioGroup;
    @BindView(R.id.fg_log_gps)
    RadioButton radioButtonEnabledLogGps;
    @BindView(R.id.fg_get_time_gps)
    TextView timeGps;
    @BindView(R.id.fg_lat)
    TextView valueLat;
    @BindView(R.id.fg_lon)
    TextView valueLon;
    @BindView(R.id.fg_accur)
    TextView valueAccur;
    @BindView(R.id.fg_speed)
    TextView valueSpeed;
    @BindView(R.id.fg_monitor_time_start_gps)
    TextView timeStartGps;
    @BindView(R.id.fg_monitor_time_server_gps)
    TextView timeToServerGps;
    @BindView(R.id.fg_monitor_timeout_count)
    TextView errAllCount;
    @BindView(R.id.fg_monitor_timeout_current_gps)
    TextView errTipeCountGps;
    @BindView(R.id.fg_monitor_timeout_current_google)
    TextView errTipeCountGoogle;

    /**
     * Both animations are loaded in onActivityCreated and stay null before it runs.
     */
    Animation shrinkAnimation;
    Animation enlargeAnimation;
    /**
     * Holds the last status passed to setGpsStatus, one of the STATUS_GPS_ constants. The
     * animation listeners read it after each run to decide whether to keep pulsing.
     */
    int gpsState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.enlargeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enlarge);
        this.shrinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shrink);
        // Each animation gets the listener that starts the other one when it ends, so enlarge and
        // shrink take turns. The listener fields are already set here because field initializers
        // run at construction.
        this.enlargeAnimation.setAnimationListener(this.shrinkListener);
        this.shrinkAnimation.setAnimationListener(this.enlargeListener);

        // The saved choice is restored before the change listener is attached below, so restoring
        // it writes no preferences and restarts nothing. A stored type other than 0 or 1 leaves no
        // button checked.
        if (ServiceLocator.getPreferenceStore().isAutoMethodGpsDefault()) {
            gpsRadioGroup.check(R.id.fg_auto_gps);

        } else {
            switch (ServiceLocator.getPreferenceStore().getGpsType()) {
                case 0: // Google API
                    gpsRadioGroup.check(R.id.fg_google);
                    break;
                case 1: // GPS provider
                    gpsRadioGroup.check(R.id.fg_gps);
                    break;
            }
        }

        // The log button mirrors hasRecentGpsPoint(null).
        boolean enabledLog = ServiceLocator.getFileStore().hasRecentGpsPoint(null);
        radioButtonEnabledLogGps.setChecked(enabledLog);

        gpsRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
        // Starts in the init state, which blanks the fix fields and starts the pulse.
        setGpsStatus(STATUS_GPS_INIT);
    }

    // -----------------------------------------------------------------------------------
    @OnClick(R.id.fg_log_gps)
    public void onLogGps() {
        // Toggles logging by writing the GPS point time. When the store reports logging off, it
        // writes App's end time; when on, it writes -1. The button then flips to the new state.
        boolean enabledLog = ServiceLocator.getFileStore().hasRecentGpsPoint(null);
        if (!enabledLog) {
            ServiceLocator.getFileStore().setGpsPointTime(App.instance.getEndTime());
        } else {
            ServiceLocator.getFileStore().setGpsPointTime(-1L);
        }
        radioButtonEnabledLogGps.setChecked(!enabledLog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("trytyyy", "onDestroyView");
    }

    @Subscribe
    public void onBusLocationChanged(BusLocationChanged busLocationChanged) {
        // Ignores fixes while the fragment is not visible.
        if (!isVisible()) return;
        updateLocation(busLocationChanged.location);
    }


    /**
     * From API 18 it uses the fix's own mock flag. Older versions read the global mock_location
     * secure setting, where any value but "0" marks every fix as mock.
     */
    private boolean isMockLocation(Location loc) {
        boolean isMock = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            isMock = loc.isFromMockProvider();
        } else {
            if (!Settings.Secure.getString(getWorkActivity().getContentResolver(),"mock_location").equals("0")){
                isMock = true;
            }
        }
        return isMock;
    }

    /**
     * Fills the fix fields when location is non-null, then picks a status. A mock fix gives
     * STATUS_GPS_FAKE_GPS. A null fix, a zero latitude or longitude, or accuracy above 50 m gives
     * STATUS_GPS_ERR_ACCURACY. Anything else gives STATUS_GPS_OK, so accuracy 50.0 counts as OK
     * and 50.1 as an error.
     */
    private void updateLocation(Location location) {

        if (location != null) {

            String time = ServiceLocator.getSettingsStore().config
                    .formatTimeOfDay(location.getTime());

            timeGps.setText(time);
            valueLat.setText(location.getLatitude() + "");
            valueLon.setText(location.getLongitude() + "");

            // Accuracy is rounded half up to whole metres, so 12.5 shows as "13".
            final BigDecimal BDaccuracy = BigDecimal.valueOf(location.getAccuracy());
            final BigDecimal BDscAccuracy = BDaccuracy.setScale(0, BigDecimal.ROUND_HALF_UP);
            final String daAccuracy = BDscAccuracy.toString();

            valueAccur.setText(daAccuracy + getResources().getString(R.string.edit_metr));

            // Metres per second times 3.6 gives km/h. The cast truncates and 1 is added, then
            // anything under 5 shows as 0. Example: 1.0 m/s → 3.6 → 3 + 1 = 4 → 0; 2.0 m/s → 7.2 →
            // 7 + 1 = 8.
            int speedI = (int) (location.getSpeed() * 3.6f) + 1;
            if (speedI < 5) speedI = 0; // подрезаем сопли

            String daSpeed = "" + speedI;
            valueSpeed.setText(daSpeed + getResources().getString(R.string.ows_inprogress_speed_km_h_value));
        }

        // The mock check comes before the accuracy checks, so a mock fix with good accuracy still
        // shows FakeGPS.
        if (location != null && isMockLocation(location)) {
            setGpsStatus(STATUS_GPS_FAKE_GPS);
            logError("STATUS_GPS_FAKE_GPS = " + location.getAccuracy());
        } else {
            if (location == null || location.getLatitude() == 0.0 || location.getLongitude() == 0.0 || location.getAccuracy() > 50.0f) {
                setGpsStatus(STATUS_GPS_ERR_ACCURACY);
            } else {
                setGpsStatus(STATUS_GPS_OK);
            }
            logError("refreshGPS = " + (location == null ? "null" : String.valueOf(location.getAccuracy())));
        }
    }

    @Subscribe
    public void onBusUPD30Seconds(BusUPD30Seconds upd30Seconds) {
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds upd1Seconds) {

        // When the config returns no time, an error text is shown in the danger colour instead.
        String time = ServiceLocator.getSettingsStore().config.getCurrentDayMonthTime();
        timeCurrent.setText(time == null
                ? getString(R.string.fg_err_timer_app)
                : time);
        timeCurrent.setTextColor(getColorCompat(time == null
                ? R.color.bg_danger_gps
                : R.color.text_white));
    }

    @Subscribe
    public void onBusUPDWSSendLocation(BusUPDWSSendLocation upd1Seconds) {

        // Formats the tracker's lastTick as a time of day in the server-send field.
        long lastTick = ServiceLocator.getGpsTracker().lastTick;

        String time = ServiceLocator.getSettingsStore().config.formatTimeOfDay(lastTick);

        timeToServerGps.setText(time);

    }

    @Subscribe
    public void onBusRestartGPS(BusRestartGPS busRestartGPS) {

        // Puts the radio group back in line with the stored type. The change listener is attached
        // by now, so if this changes the checked button, GpsChoiceListener runs, writes
        // preferences and starts location again. The auto choice is not restored here.
        switch (ServiceLocator.getPreferenceStore().getGpsType()) {
            case 0: // Google API
                gpsRadioGroup.check(R.id.fg_google);
                break;
            case 1: // GPS provider
                gpsRadioGroup.check(R.id.fg_gps);
                break;
        }

        // Copies the tracker's three counters into the monitor fields.
        int gpsTipeErrors = ServiceLocator.getGpsTracker().serviceErrorCount;
        errTipeCountGps.setText("" + gpsTipeErrors);
        int googleErrors = ServiceLocator.getGpsTracker().localErrorCount;
        errTipeCountGoogle.setText("" + googleErrors);
        int allErrors = ServiceLocator.getGpsTracker().restartCount;
        errAllCount.setText("" + allErrors);

        setGpsStatus(STATUS_GPS_INIT);
    }


    // GPS СТАТУСЫ
    final static int STATUS_GPS_FAKE_GPS = -2;
    /**
     * These status codes are stored in gpsState. Every value except STATUS_GPS_OK keeps the icon
     * pulsing.
     */
    final static int STATUS_GPS_ERR_ACCURACY = -1;   // Ошибка точности
    final static int STATUS_GPS_OK = 0;              // OK
    //
    final static int STATUS_GPS_INIT = -3;   // Обновление ...

    /**
     * Refreshes the GPS start time, stores the status, then sets the title, icon and animation for
     * it. The animation is cleared first so a new one starts from the beginning. OK starts none,
     * and the listeners stop restarting because gpsState is now 0. ERR_ACCURACY keeps the default
     * search icon. A code not listed only sets the search icon.
     */
    final void setGpsStatus(int status) {
        String timeFormat = ServiceLocator.getSettingsStore().config.formatDayMonthTime(ServiceLocator.getGpsTracker().startTime);
        timeStartGps.setText(timeFormat);

        gpsState = status;
        icStatusGps.clearAnimation();
        int image = R.drawable.fg_ic_gps_searsh;
        switch (status) {
            case STATUS_GPS_INIT:
                image = R.drawable.fg_ic_gps_error;
                icStatusGps.startAnimation(this.enlargeAnimation);
                title.setText(R.string.fg_init);
                title.setTextColor(getColorCompat(R.color.fg_color_danger));
                timeGps.setText("--");
                valueLat.setText("--");
                valueLon.setText("--");
                valueAccur.setText("--");
                valueSpeed.setText("--");
                break;
            case STATUS_GPS_ERR_ACCURACY:
                title.setText(R.string.fg_err_accuracy);
                title.setTextColor(getColorCompat(R.color.bg_extra));
                icStatusGps.startAnimation(this.enlargeAnimation);
                break;
            case STATUS_GPS_FAKE_GPS:
                image = R.drawable.fg_ic_gps_fake_gps;
                icStatusGps.startAnimation(this.enlargeAnimation);
                title.setText("FakeGPS");
                title.setTextColor(getColorCompat(R.color.fg_color_danger));
                break;
            case STATUS_GPS_OK:
                image = R.drawable.fg_ic_gps_ok;
                String notification;
                // The title reflects the stored type, not the radio selection, so in auto mode it
                // names whichever type was last stored.
                switch (ServiceLocator.getPreferenceStore().getGpsType()) {
                    case 2:
                        notification = "Auto";
                        break;
                    case 1:
                        notification = "GPS";
                        break;
                    case 0:
                        notification = "GoogleApi";
                        break;
                    default:
                        notification = "";
                        break;
                }
                title.setText(notification);
                title.setTextColor(getColorCompat(R.color.text_white));
                break;
        }

        icStatusGps.setImageResource(image);
    }


    /**
     * Handles radio changes; it is attached only after the saved selection is restored.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new GpsChoiceListener(this);


    /**
     * GpsChoiceListener calls this after every selection change, whether a button is checked or
     * cleared.
     */
    final void afterGpsChoice() {

    }

    /**
     * Attached to the enlarge animation; when it ends, it starts the shrink animation.
     */
    private Animation.AnimationListener shrinkListener = new ShrinkAnimationListener(this);


    /**
     * Attached to the shrink animation; when it ends, it starts the enlarge animation.
     */
    private Animation.AnimationListener enlargeListener = new EnlargeAnimationListener(this);

}
