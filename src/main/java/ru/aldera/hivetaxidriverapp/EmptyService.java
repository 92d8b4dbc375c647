/*
 * Sticky background service for a work session. A start intent without appIdParent puts it in the
 * foreground with a persistent notification that opens ActivityWork; on the first such start it
 * also registers on the app bus and checks a stop-list URL. An intent with appIdParent instead
 * shows or hides the taximeter window. Once registered, bus events drive it: GPS errors play a
 * sound and show an error box, good fixes update the order repository, close requests shut work
 * down, and each seconds tick queues a ThemeAutoTask on one background thread.
 */
package ru.aldera.hivetaxidriverapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.bus.BusCloseApp;
import ru.aldera.hivetaxidriverapp.bus.BusErrorExitGPS;
import ru.aldera.hivetaxidriverapp.bus.BusGPSGoodLocation;
import ru.aldera.hivetaxidriverapp.bus.BusStopPlayRingtone;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.data.OrderManager;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;

public class EmptyService extends Service {

    /**
     * A single thread, so ThemeAutoTask runs queue up and never overlap each other.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Makes bus registration and the stop-list ping happen only on the first notification start,
     * not on every start command.
     */
    private boolean initialized = false;
    /**
     * Incremented once per BusUPDSeconds event.
     */
    long updateCount = 0;
    /**
     * Reset to false on every start command and set true in onDestroy; pingServer checks it before
     * starting a check.
     */
    boolean destroyed;
    private ru.aldera.hivetaxidriverapp.ui.window.TaximetrWindow taximeterWindow;

    // onStartCommand
    // #################################################################################################################################

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        destroyed = false;
        boolean enabledWindowTaximetr = false;
        String appIdParent = null;

        if (intent != null){
            enabledWindowTaximetr = intent.getBooleanExtra("enabledWindowTaximetr",false);
            appIdParent = intent.getStringExtra("appIdParent");
        }


        if(appIdParent == null){
            startForegroundNotification();
        }else{
            showWindow(enabledWindowTaximetr, appIdParent);
        }

        // START_STICKY lets the system recreate the service after it is killed. The command then
        // may arrive with a null intent, which takes the notification path.
        return START_STICKY;
    }

    @Subscribe
    public void onBusErrorExitGPS(BusErrorExitGPS busErrorExitGPS) {
        // Plays a sound through the profile store, then shows the GPS error box with code -90.
        ServiceLocator.getProfileStore().play(4, false);
        ServerError serverError = new ServerError(-90, getString(R.string.es_title_err_gps), getString(R.string.es_message_error_gps));
        ACrashBox.show(EmptyService.this, serverError);
    }

    @Subscribe
    public void onBusStopPlayRingtone(final BusStopPlayRingtone busStopPlayRingtone) {
        if (busStopPlayRingtone == null) {
            return;
        }
        ServiceLocator.getFileStore().playRingtone(busStopPlayRingtone.key);
    }

    @Subscribe
    public void onBusGPSGoodLocation(final BusGPSGoodLocation busGPSGoodLocation) {
        // Drops events with no location, and also any fix whose latitude is exactly 0.
        if (busGPSGoodLocation == null || busGPSGoodLocation.location == null || busGPSGoodLocation.location.getLatitude() == 0) {
            return;
        }

        OrderManager orderManager = ServiceLocator.getSettingsStore().orderRepository;
        if (orderManager == null) {
            return;
        }
        orderManager.updateLocation(busGPSGoodLocation.location);
    }

    @Subscribe
    public void onBusCloseApp(final BusCloseApp busCloseApp) {
        App.instance.shutdownWork();
    }

    /**
     * Creates the window on the first request and reuses it for later show or hide requests.
     */
    private void showWindow(boolean enabledWindowTaximetr, String appIdParent) {
        if(taximeterWindow == null){
            taximeterWindow = new ru.aldera.hivetaxidriverapp.ui.window.TaximetrWindow(this);
        }

        if (enabledWindowTaximetr){
            taximeterWindow.show2(appIdParent);
        }else {
            taximeterWindow.hide();
        }
    }

    /**
     * Later calls skip this block and only rebuild and repost the notification.
     */
    private void startForegroundNotification() {
        if (!initialized) {
            initialized = true;
            App.instance.getBus().register(this);
            pingServer();
        }

        Intent appActivity = new Intent(this, ActivityWork.class);
        // NEW_TASK is needed because the activity is started from a service context; CLEAR_TOP
        // removes activities above an existing ActivityWork.
        appActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0.
        PendingIntent intent = PendingIntent.getActivity(this,
                0, appActivity, PendingIntent.FLAG_CANCEL_CURRENT);

        // The package name serves as the channel id. On Android O and later the channel is created
        // first, because a notification needs an existing channel to be shown.
        String channelId = App.instance.settings.packageName;
        NotificationManager mNotificationManager;
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext(), channelId);
        boolean lollipopPlus = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        String channelName = getString(R.string.app_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }


        // Main notification action
        Notification notification = mBuilder
                .setContentTitle(getResources().getString(R.string.app_name))
                .setSmallIcon(lollipopPlus ? R.drawable.notification_icon : R.drawable.app_icon)
                .setContentIntent(intent)
                .build();
        // FLAG_NO_CLEAR keeps the user from swiping the notification away; id 1 identifies it to
        // startForeground.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(1, notification);
    }

    // #################################################################################################################################

    @Override
    public IBinder onBind(Intent intent) {
        // Returns a Binder with no methods; clients interact through start commands and the bus.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        App.instance.getBus().unregister(this);
        // Unregistering comes first so no new tick reaches the executor after shutdown, when
        // execute would throw RejectedExecutionException; already queued tasks still finish.
        executor.shutdown();
        super.onDestroy();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds busUPDSeconds) {
        updateCount += 1;
        executor.execute(new ThemeAutoTask(this));
    }

    /**
     * Runs VersionCheckTask on the stop-list URL only when a network is connected; with no URL, or
     * after destruction, it returns at once.
     */
    public void pingServer() {
        if (App.instance.settings.urlStopListApp == null || destroyed) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            String url = App.instance.settings.urlStopListApp;
            new VersionCheckTask(this).execute(url);
        }
    }

    /**
     * A NameNotFoundException from the lookup means the package is not installed.
     */
    private boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a NavItem with label and icon for each installed package among those given, and skips
     * the rest. The global list is replaced only when at least one package is found, so an empty
     * result keeps the previous list.
     */
    final void loadInstalledApps(String[] appPackages) {
        final ArrayList<NavItem> appList = new ArrayList<>();
        final PackageManager packageManager = getPackageManager();

        for (String packageName : appPackages) {
            if (isPackageInstalled(packageManager, packageName)) {
                try {
                    ApplicationInfo applicationInformation = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    NavItem app = new NavItem(
                            applicationInformation.loadLabel(packageManager).toString(),
                            packageName,
                            applicationInformation.loadIcon(packageManager)
                    );
                    appList.add(app);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        if (appList.size() != 0) {
            App.instance.installedApps = appList;
        }
    }
}
