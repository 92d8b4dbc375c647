/*
 * Decides where the driver app goes at launch. When a drive download URL is configured it first
 * reloads configuration and waits for a BusHashBuildConfig bus event; otherwise it continues at
 * once. It then either resumes an unfinished registration, or loads the server list and routes to
 * registration start, the work screen or the PIN screen. The activity is on the app bus only
 * between onCreate and onDestroy, so it receives the config event only while alive.
 * Push-notification extras on the launch intent are stored in the GPS database, or set a reconnect
 * flag, before the work screen opens.
 */
package ru.aldera.hivetaxidriverapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.bus.BusHashBuildConfig;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityRegistration;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityStart extends AppCompatActivity {

    public static void launch(Context context){
        Intent intent = new Intent(context, ActivityStart.class);
        context.startActivity(intent);
    }

    // OnCreate
    // #################################################################################################################################

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before checkConfig so that it can receive the BusHashBuildConfig event raised
        // by the drive config load.
        App.instance.getBus().register(this);
        checkConfig();
    }

    private void checkConfig() {
        // With a drive URL, navigation waits for onBusHashBuildConfig; without one it proceeds
        // immediately.
        if (App.instance.settings.driveDownloadUrl != null) {
            AppConfig.loadConfigFromDrive();
        } else {
            openNextScreen();
        }
    }

    @Subscribe
    public void onBusHashBuildConfig(BusHashBuildConfig config) {
        openNextScreen();
    }

    final void loadCountries() {
        HRApi hrServerApi = ServiceLocator.getHrApi();
        // Skips the countries request when cities are already loaded or no API client exists,
        // resuming registration when its state is saved and routing otherwise.
        if (ServiceLocator.getCities() != null || hrServerApi == null) {
            // Cities are tested again here: with a saved registration state but no API client and
            // no cities, it routes by login status instead of resuming.
            if (hasRegistrationState() && ServiceLocator.getCities() != null) {
                openNextScreen();
            } else {
                routeByRegistration();
            }
        } else {
            hrServerApi.getCountries(new RegistrationCallback(this));
        }
    }

    /**
     * Moves to the next entry of settings.localServers. Example: with 3 servers, indexes 0, 1 and
     * 2 are tried; when the index reaches 3, which exceeds length - 1 = 2, a toast is shown, the
     * screen finishes and work is shut down.
     */
    final void retryServers() {
        ServiceLocator.getSessionModel().serverIndex += 1;
        if (ServiceLocator.getSessionModel().serverIndex > App.instance.settings.localServers.length - 1) {
            String msg = this.getString(R.string.error_start_data_servers);
            showToast(msg);
            finish();
            App.instance.shutdownWork();
        } else {
            loadCountries();
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    final void openNextScreen() {
        if (App.instance.settings.testUrl != null) {
            showToast(App.instance.settings.testUrl);
        }

        // A saved "state_activity" key in the "regstate" preferences means registration was left
        // unfinished, so it resumes there, once the servers and countries it needs are loaded.
        boolean hasState = hasRegistrationState() && ServiceLocator.getCities() != null;
        if (hasState) {
            ActivityRegistration.start(getApplicationContext());
            finish();
        } else {
            // The layout is set only on this branch, because the resuming branch finishes the
            // activity straight away.
            setContentView(R.layout.activity_start);
            ServiceLocator.getSessionModel().loadServers(new ServerListHandler(this));
        }
    }

    private boolean hasRegistrationState() {
        SharedPreferences sp = App.instance.getSharedPreferences("regstate", Context.MODE_PRIVATE);
        return sp.contains("state_activity");
    }

    /**
     * A user who is not logged in goes to registration start. A logged-in user goes to the work
     * screen unless getOther() is "car" and work is not already running, in which case the PIN
     * screen comes first. finish() runs after every branch.
     */
    final void routeByRegistration() {
        boolean isRegistered = ServiceLocator.getPreferenceStore().isLoggedIn();
        if (!isRegistered) {
            ActivityStartRegistration.start(getApplicationContext());
        } else if (!ServiceLocator.getPreferenceStore().getOther().equals("car") || App.running) {
            ActivityWork.start(getApplicationContext(), handleLaunchExtras());
        } else {
            ActivityInitPin.launch(getApplicationContext());
        }
        finish();
    }

    /**
     * The kind must be a decimal string, or Integer.parseInt throws. The body comes from "text",
     * falling back to "gcm.notification.body"; with neither, nothing is recorded. Kind 2 only sets
     * reconnectRequested; any other kind is stored with the current time and articleId, which is 0
     * when absent. The same launch intent is always returned and handed to ActivityWork.
     */
    private Intent handleLaunchExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.getString("kind", null) != null) {
            String kindInput = bundle.getString("kind", null);
            int kind = kindInput == null ? -1 : Integer.parseInt(kindInput);

            String text = bundle.getString("text", null);
            String text2 = bundle.getString("gcm.notification.body", null);
            if (text == null && text2 == null) {
                return intent;
            }
            if (text == null) {
                text = text2;
            }

            String articleIdInput = bundle.getString("articleId", null);
            long timeCreate = System.currentTimeMillis();
            long articleId = articleIdInput != null ? Long.parseLong(articleIdInput) : 0;

            if (kind != 2) {
                postPushMessage(articleId, text, timeCreate, kind);
            } else {
                App.instance.reconnectRequested = true;
            }
        }
        return intent;
    }

    private void postPushMessage(final long articleId, final String text, final long timeCreate, final int kind) {
        // Locks on the shared database helper so this insert does not interleave with other code
        // synchronized on the same object.
        synchronized (App.instance.getDataBridge()) {
            App.instance.getDataBridge().insertPush(articleId, text, timeCreate, kind);
        }
    }

    // OnDestroy
    // #################################################################################################################################

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply the default font to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        if (App.instance.getBus() != null) {
            App.instance.getBus().unregister(this);
        }
        super.onDestroy();
    }
}
