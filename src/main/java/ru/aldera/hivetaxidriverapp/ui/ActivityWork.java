/*
 * Runs the driver's working screen as one activity that stacks fragments in separate containers
 * (top, item menu, info, extra, dialog, alarm, news and work menu) and routes Otto bus events,
 * intents and back presses among them. onCreate registers on the bus and asks for permissions.
 * initWorkScreen runs once they are granted, or at once below API 21, and uses DriverState.isBusy
 * so its one-time setup does not repeat. Order screens are chosen from the order's orderState and
 * the naviId setting, and back presses unwind the containers in a fixed priority. The lifecycle
 * callbacks record waypoints for the in-progress order through App.sessionCount and switch
 * EmptyService between its windowed and windowless modes.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusCloseApp;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusErrorFatal;
import ru.aldera.hivetaxidriverapp.bus.BusFakeGPS;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusInitThemeAuto;
import ru.aldera.hivetaxidriverapp.bus.BusInsertPush;
import ru.aldera.hivetaxidriverapp.bus.BusNewNov;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnLogOut;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusPreorderTimeChanged;
import ru.aldera.hivetaxidriverapp.bus.BusRecreate;
import ru.aldera.hivetaxidriverapp.bus.BusRestartWsSession;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateNews;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrder;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrderList;
import ru.aldera.hivetaxidriverapp.bus.BusWorkScreenChanged;
import ru.aldera.hivetaxidriverapp.data.DriverState;
import ru.aldera.hivetaxidriverapp.data.OrderManager;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.gps.FGPSDrawer;
import ru.aldera.hivetaxidriverapp.network.WSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.crash.FCrashList;
import ru.aldera.hivetaxidriverapp.ui.menu.FOptionDrawer;
import ru.aldera.hivetaxidriverapp.ui.menu.FWorkMenu;
import ru.aldera.hivetaxidriverapp.ui.money.FMoney;
import ru.aldera.hivetaxidriverapp.ui.money.FPayQiwiSelectPhone;
import ru.aldera.hivetaxidriverapp.ui.money.FPayQiwiSetMoney;
import ru.aldera.hivetaxidriverapp.ui.money.FPayQiwiSuccess;
import ru.aldera.hivetaxidriverapp.ui.money.FPayments;
import ru.aldera.hivetaxidriverapp.ui.money.tinkoff.V4FpayCard;
import ru.aldera.hivetaxidriverapp.ui.navi.NaviDialogHelper;
import ru.aldera.hivetaxidriverapp.ui.order.FConfirmBonus;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderAlarmConfirmation;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderLateArrival;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximetrHive;
import ru.aldera.hivetaxidriverapp.ui.order.FValidateOrderComplect;
import ru.aldera.hivetaxidriverapp.ui.order.V3FOrderWork;
import ru.aldera.hivetaxidriverapp.ui.order.V3FOrderWorkFinish;
import ru.aldera.hivetaxidriverapp.ui.order.V3FTaximetr;
import ru.aldera.hivetaxidriverapp.ui.order.V3FinishOrderEdit;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.V3FOrderInfo;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs;
import ru.aldera.hivetaxidriverapp.ui.push.FModelObjPushNews;
import ru.aldera.hivetaxidriverapp.ui.push.FPushNews;
import ru.aldera.hivetaxidriverapp.ui.radar.FRadar;
import ru.aldera.hivetaxidriverapp.ui.radar.FRadarEditor;
import ru.aldera.hivetaxidriverapp.ui.support.FSupport;
import ru.aldera.hivetaxidriverapp.ui.support.SupportFragment;
import ru.aldera.hivetaxidriverapp.ui.tariff.FEditPlanActiv;
import ru.aldera.hivetaxidriverapp.ui.tariff.FSetTariff;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyErrorBalanse;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyFinish;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepOne;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepTwo;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityAlarmAlertStatus;
import ru.aldera.hivetaxidriverapp.ui.window.FGPSStatus;
import ru.aldera.hivetaxidriverapp.ui.window.FUpdAppDialog;
import ru.aldera.hivetaxidriverapp.util.AppUtils;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;

public class ActivityWork extends ActivityBase {

    /**
     * Request code for the overlay-permission screen; no branch in onActivityResult matches it, so
     * its result falls through to the top fragment's handleActivityResult.
     */
    private static final int REQUEST_CODE_OVERLAY = 1;
    /**
     * Request code for the joint location and storage request; onRequestPermissionsResult acts on
     * this code only.
     */
    private static final int REQUEST_PERMISSIONS = 2;
    /**
     * Request code for the app details settings screen opened from the permission snackbar; its
     * result makes onActivityResult ask for both permissions again, so the cycle repeats until
     * both are granted.
     */
    private static final int REQUEST_APP_SETTINGS = 14;

    /**
     * Bound by ButterKnife.bind in onCreate, which needs these fields to be non-private; they are
     * null until then.
     */
    @BindView(R.id.work_new_news_fragment_container)
    View contNewNews;
    @BindView(R.id.work_drawer_layout)
    DrawerLayout workDrawerLayout;
    @BindView(R.id.work_navigation_drawer_container)
    FrameLayout workNavigationDrawerContainer;
    @BindView(R.id.work_progress_frame)
    View progressFrame;
    @BindView(R.id.work_menu_fragment_container)
    View workMenuFragmentContainer;
    @BindView(R.id.item_menu_container)
    View itemMenuContainer;
    @BindView(R.id.body_a_work)
    View bodyApp;
    @BindView(R.id.work_extra_fragment_container_progress)
    View workExtraProgress;
    /**
     * Main-looper handler for the delayed tasks: the map check, the theme recreate and the session
     * restart.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    /**
     * Value of App.instance.getStartTime() stored at the last back press that did not leave the
     * screen; starts at 0.
     */
    private long lastBackPressTime = 0;
    /**
     * Set by exitApp so the onPause that follows records no waypoint; onResume clears it again.
     */
    private boolean isExiting = false;
    /**
     * One-shot flag for this instance: updateScreenState shows the latest push-news dialog at most
     * once, and only at a moment when no taximeter order is active.
     */
    private boolean pushNewsPending = true;
    /**
     * Remembers the driver state that last triggered a tariffs request: 1 or 8, -1 when the state
     * is -1, and -2 as the reset value.
     */
    private int driverStatusCache;
    /**
     * Keeps BlockObjectInfoFragment to at most one showing per activity instance.
     */
    private boolean blockInfoShown;

    /**
     * Starts the activity as a new task and clears any activities above an existing instance. The
     * extras timeMillis and kindIntent are copied only when timeMillis is non-zero, so an intent
     * with kindIntent 2 but no timeMillis arrives with neither, and handleIntentKind then reads
     * -1.
     */
    public static void start(Context context, Intent intent) {
        Intent workIntent = new Intent(context, ActivityWork.class);
        workIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        workIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null) {
            long timeMillis = intent.getLongExtra("timeMillis", 0L);
            int kindIntent = intent.getIntExtra("kindIntent", -1);
            if (timeMillis != 0L) {
                workIntent.putExtra("timeMillis", timeMillis);
                workIntent.putExtra("kindIntent", kindIntent);
            }
        }
        context.startActivity(workIntent);
    }

    /**
     * Any activation of driver plans asks the server for the tariffs again.
     */
    @Subscribe
    public void onBusDriverPlansActivated(BusDriverPlansActivated busDriverPlansActivated) {
        WSMethodOrdersGetTariffs.request();
    }


    /**
     * Overload for the deactivation event; resetting the cache to -2 makes the next state of 1 or
     * 8 seen in onBusDriverInfoChanged request tariffs again.
     */
    @Subscribe
    public void onBusDriverPlansActivated(BusDriverPlansDeactivated busDriverPlansDeactivated) {
        driverStatusCache = -2;
    }

    /**
     * Example: with the cache at -2, state 1 sets the cache to 1 and requests; a later change to 8
     * sets 8 and requests again; state -1 only records -1 and sends nothing.
     */
    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged busDriverInfoChanged) {
        // повторный запрос тарифов только при смене статуса водителя
        int state = ServiceLocator.getSettingsStore().state;
        if (state == -1) {
            driverStatusCache = -1;
        } else if (ServiceLocator.getSettingsStore().state == 1 && driverStatusCache != 1) {
            driverStatusCache = 1;
            WSMethodOrdersGetTariffs.request();
        } else if (ServiceLocator.getSettingsStore().state == 8 && driverStatusCache != 8) {
            driverStatusCache = 8;
            WSMethodOrdersGetTariffs.request();
        } else {
            driverStatusCache = -2;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from the reset value so the first state of 1 or 8 after creation asks for
        // tariffs.
        driverStatusCache = -2;
        // After a restore from saved state, isBusy starts true, so initWorkScreen skips drawer
        // setup, screen state and the news request.
        ServiceLocator.getSettingsStore().isBusy = savedInstanceState != null;
        setContentView(R.layout.activity_work);
        ButterKnife.bind(this);
        // Registered before the permission requests, so bus events that arrive while the system
        // dialogs are up already reach this activity; onDestroy unregisters.
        App.instance.getBus().register(this);
        // The overlay permission is requested on every create while it is missing, but it does not
        // gate initWorkScreen.
        requestOverlayPermission();
        // From API 21 the screen setup waits for onRequestPermissionsResult; older versions set up
        // at once.
        if (Build.VERSION.SDK_INT >= 21) {
            requestLocationAndStoragePermissions();
        } else {
            initWorkScreen();
        }
    }

    /**
     * On API 23 and later, opens the system overlay settings for this package when drawing over
     * other apps is not allowed; the result comes back under REQUEST_CODE_OVERLAY.
     */
    private void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_OVERLAY);
            }
        }
    }

    /**
     * Asks for fine location and external storage in one request; onRequestPermissionsResult
     * relies on this order, reading index 0 as location and index 1 as storage.
     */
    private void requestLocationAndStoragePermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                REQUEST_PERMISSIONS);
    }

    /**
     * Runs at the start of every initWorkScreen. On API 23 and later it opens the overlay settings
     * again if still needed, without waiting for a result, then asks the system to exempt the app
     * from battery optimization; an exception from starting that screen is swallowed.
     */
    private void requestBatteryOptimizationExemption() {
        // Для Android 6+ запрашиваем игнорирование оптимизации батареи
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }

            PowerManager manager = (PowerManager) getSystemService(POWER_SERVICE);
            // The check uses the package name kept in App settings, while the request itself uses
            // getPackageName().
            if (!manager.isIgnoringBatteryOptimizations(App.instance.settings.packageName)) {
                try {
                    startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                                    Uri.parse("package:" + getPackageName())));
                }
                catch (Exception ignored) {}
            }
        }
    }

    /**
     * Handles only a two-entry result for REQUEST_PERMISSIONS; any other shape, such as an empty
     * result array, does nothing here and setup does not run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS && grantResults.length == 2) {

            boolean isGranted1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean isGranted2 = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            // Both granted: setup runs. Otherwise the snackbar explains the first missing
            // permission, location before storage, so with both denied the location text is shown.
            if (isGranted1 && isGranted2) {
                initWorkScreen();
            } else {
                String mess, title;
                if (!isGranted1) {
                    mess = getString(R.string.snackbar_mess_geo_location);
                    title = getString(R.string.snackbar_title_gl);
                } else {
                    mess = getString(R.string.snackbar_mess_media);
                    title = getString(R.string.snackbar_title_media);
                }
                // REQUEST_APP_SETTINGS routes the settings round trip back to
                // requestLocationAndStoragePermissions.
                showPermissionSnackbar(mess, title, REQUEST_APP_SETTINGS);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows an indefinite snackbar on the body view with white text up to five lines; the dismiss
     * callback and the action listener both receive this activity and the request code, and the
     * action is labelled with the settings menu name.
     */
    private void showPermissionSnackbar(String mess, final String title, final int requestCode) {
        final Snackbar snackbar = Snackbar.make(bodyApp, mess, Snackbar.LENGTH_INDEFINITE);
        View snack = snackbar.getView();
        TextView textView = (TextView) snack.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);
        snackbar.addCallback(new SnackbarDismissCallback(this, requestCode));
        snackbar.setAction(getString(R.string.name_item_menu_setting),
                new SnackbarAlertClickListener(this, title, requestCode, snackbar)).show();
    }

    /**
     * Opens this app's system details screen; its result reaches onActivityResult under the given
     * requestCode.
     */
    void openAppSettingsForResult(int requestCode) {
        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())), requestCode);
    }

    /**
     * Reads the map source titles from settings and, for each entry equal to Google, posts a
     * MapFragmentRunnable after 500 ms; a null or empty list posts nothing, and two Google entries
     * post it twice.
     */
    private void scheduleGoogleServiceCheck() {
        String[] providers = App.instance.settings.mapTitleSourceArray;
        if (providers == null || providers.length == 0)
            return;
        for (String string : providers) {
            if ("Google".equals(string)) {
                handler.postDelayed(new MapFragmentRunnable(this), 500);
            }
        }
    }

    /**
     * A null argument falls back to the launch intent. Kinds 1 and 3 open push news and kind 2
     * asks for news. Returning true makes updateScreenState show only the orders list. With kind 2
     * and reconnectRequested set, requestNewsUpdate runs twice, because the flag is cleared only
     * when the news reply arrives.
     */
    private boolean handleIntentKind(Intent intent) {
        // updateScreenState calls this with null, while onNewIntent passes the intent it received.
        if (intent == null)
            intent = getIntent();
        if (intent == null) return false;
        if (App.instance.reconnectRequested) requestNewsUpdate();
        // A missing extra reads as -1 and takes the default branch.
        int kindIntent = intent.getIntExtra("kindIntent", -1);

        switch (kindIntent) {
            case 1:
            case 3:
                showPushNews(1);
                return true;
            case 2:
                requestNewsUpdate();
                return true;
            default:
                return false;
        }
    }

    /**
     * isBusy is false only on a fresh create. That first run installs the drawers, builds the
     * screen and asks for news. Setting isBusy to true at the end makes a second call
     * do only the battery request and the intent routing. A second call can come from granting
     * permissions again after the settings round trip. onResume also uses isBusy to decide whether
     * to run its cleanup.
     */
    private void initWorkScreen() {
        // Runs on every call, including one after a later permission grant, so the battery screen
        // can appear again.
        requestBatteryOptimizationExemption();
        // startWork ignores a second call itself, so a restored activity still starts work.
        App.instance.startWork();
        Intent intent = getIntent();

        // Intents carrying one of the four actions below go through onNewIntent, so an activity
        // launched with such an action opens the offer, the reserved-status confirmation or the
        // order the same way as an intent delivered to a running instance.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("SHOW_OFFER_ORDER") || intent.getAction().equals("showPushInfo")
                    || intent.getAction().equals("SHOW_RADAR_ORDER") || intent.getAction().equals("ACTION_SHOW_ORDER_STATUS_RESERVED")) {
                onNewIntent(intent);
            }
        }

        if (!ServiceLocator.getSettingsStore().isBusy) {
            setupDrawers();
            updateScreenState();
        }
        if (!ServiceLocator.getSettingsStore().isBusy)
            requestNewsUpdate();

        ServiceLocator.getSettingsStore().isBusy = true;
    }

    /**
     * Shows NewNewsFragment over the screen; a finishing activity returns early so no transaction
     * is started on it.
     */
    private void showNewNewsFragment() {
        if (isFinishing()) return;
        contNewNews.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_new_news_fragment_container, NewNewsFragment.create())
                .commitAllowingStateLoss();
    }

    /**
     * Hides the news container and removes whatever fragment sits in it; onBackPressed calls this
     * when that container is occupied, so one back press closes the news.
     */
    public void loadCountries() {
        if (isFinishing()) return;
        contNewNews.setVisibility(View.GONE);
        BaseMvpFragment fragment = (BaseMvpFragment) getSupportFragmentManager().findFragmentById(R.id.work_new_news_fragment_container);
        if (fragment != null)
            removeFragment(fragment);
    }

    @Subscribe
    public void onBusUpdateNews(BusUpdateNews busUpdateNews) {
        requestNewsUpdate();
    }

    /**
     * Sends the news request with 50 only while App.instance.reconnectRequested is set;
     * onBusWSCarFleetNews clears the flag when the reply arrives.
     */
    private void requestNewsUpdate() {
        if (App.instance.reconnectRequested) {
            WSCarFleetNews.request(50);
        }
    }

    /**
     * Merges the server's news into the local store once per reconnect: the flag is cleared before
     * any work, so later replies are ignored until it is set again. Example: server ids 10 and 11,
     * local ids 11 with a changed title and 12; then 10 is inserted, 11 is deleted and reinserted,
     * and 12 is deleted.
     */
    @Subscribe
    public void onBusWSCarFleetNews(BusWSCarFleetNews busWSCarFleetNews) {
        if (isFinishing()) return;
        if (App.instance.reconnectRequested) {
            App.instance.reconnectRequested = false;
            ArrayList<WS_Article> result = busWSCarFleetNews.result;
            // An empty or missing reply empties the local news and shows nothing.
            if (result == null || result.size() == 0) {
                App.instance.getDataBridge().clearNews();
                return;
            }
            ArrayList<Long> articleIds = new ArrayList<>();
            for (WS_Article item : result) {
                Long id = item.articleId;
                articleIds.add(id);
                if (App.instance.getDataBridge().countNewsForArticle(id.longValue()) == 0) {
                    App.instance.getDataBridge().insertNews(item);
                } else {
                    WS_Article compare = App.instance.getDataBridge().getArticle(id.longValue());
                    // An article counts as unchanged only when content, title and date all match;
                    // any difference replaces the stored copy.
                    boolean isEqual = compare.content.equals(item.content) &&
                            compare.title.equals(item.title) &&
                            compare.date.equals(item.date);
                    if (!isEqual) {
                        App.instance.getDataBridge().deleteNews(id);
                        App.instance.getDataBridge().insertNews(item);
                    }
                }
            }
            // Second pass: drop stored articles the server no longer lists; a null list from the
            // store ends the handler before the unread check.
            ArrayList<WS_Article> dbListNews = App.instance.getDataBridge().getAllNews();
            if (dbListNews == null)
                return;
            for (WS_Article item : dbListNews) {
                if (!articleIds.contains(item.articleId)) {
                    App.instance.getDataBridge().deleteNews(item.articleId);
                }
            }

            // The news fragment appears only when unread items remain after the merge.
            if (App.instance.getDataBridge().countUnreadNews() == 0) return;
            showNewNewsFragment();
        }
    }

    /**
     * Installs FOptionDrawer in the end drawer and, when isVisibleMonitorGps is set, FGPSDrawer in
     * the navigation drawer, both in one commit. Without that setting the navigation container
     * gets no fragment and is also given zero width.
     */
    private void setupDrawers() {
        if (isFinishing()) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_option_drawer_container, new FOptionDrawer());
        if (App.instance.settings.isVisibleMonitorGps) {
            fragmentTransaction.replace(R.id.work_navigation_drawer_container, FGPSDrawer.newInstance());
        } else {
            // иначе - выключаем и скрываем
            workNavigationDrawerContainer.setEnabled(false);
            workNavigationDrawerContainer.getLayoutParams().width = 0;
            workNavigationDrawerContainer.setVisibility(View.GONE);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Posts RecreateRunnable instead of acting inline, so it runs on the main looper after the
     * current bus dispatch has returned.
     */
    @Subscribe
    public void onBusInitThemeAuto(BusInitThemeAuto busInitThemeAuto) {
        handler.post(new RecreateRunnable(this));
    }

    /**
     * Shows BlockObjectInfoFragment in the alarm container on the first such event after
     * installedApps is set; blockInfoShown keeps later events from placing it again.
     */
    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
        if (App.instance.installedApps != null && !blockInfoShown) {
            blockInfoShown = true;
            showAlarmFragment(BlockObjectInfoFragment.newInstance());
        }
    }

    @Subscribe
    public void openLMenu(BusOnHamburgerPressed event) {
        if (isFinishing()) return;
        showWorkMenu();
    }

    /**
     * The container fades in over 300 ms only if its alpha is exactly 0. A missing menu is created
     * with FWorkMenu.newInstance, a hidden one is shown again, and a visible one is left alone.
     */
    private void showWorkMenu() {
        if (workMenuFragmentContainer.getAlpha() == 0) {
            workMenuFragmentContainer.setVisibility(View.VISIBLE);
            ViewCompat.animate(workMenuFragmentContainer).alpha(1.0F).setDuration(300L);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.work_menu_fragment_container);
        if (!(fragment instanceof FWorkMenu)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.work_menu_fragment_container, FWorkMenu.newInstance())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        } else if (fragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .show(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Hides the menu fragment rather than removing it, so showWorkMenu can show the same instance
     * again; the container's alpha and visibility are left as they are.
     */
    public void hideWorkMenu() {
        if (isFinishing()) return;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.work_menu_fragment_container);
        if (fragment instanceof FWorkMenu && !fragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .hide(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * The option drawer is the END-gravity drawer that openRMenu opens.
     */
    public void closeOptionDrawer() {
        workDrawerLayout.closeDrawer(Gravity.END);
    }

    @Subscribe
    public void openRMenu(BusOnOptionButtonPressed event) {
        workDrawerLayout.openDrawer(Gravity.END);
    }

    public void openDriverSettings() {
        showItemMenuFragment(FSettingsDrivers.newInstance());
    }

    /**
     * An intent kind that was handled opens only the orders list under its screen. Otherwise push
     * news may appear as a dialog, the orders list opens, and then the first assigned order is
     * opened on top.
     */
    public void updateScreenState() {
        // handleIntentKind runs first, so routing by intent kind takes priority over push news and
        // assigned orders.
        if (handleIntentKind(null)) {
            showMainOrders();
            return;
        }
        // Skipped while a taximeter order is active; pushNewsPending then stays true, so a later
        // call can still show the dialog.
        if (pushNewsPending && !isTaximetrActive()) {
            int newNewsSize;
            // The push count is read while holding the data bridge's monitor.
            synchronized (App.instance.getDataBridge()) {
                newNewsSize = App.instance.getDataBridge().countPushNews();
            }
            if (newNewsSize != 0) {
                showDialogFragment(FModelObjPushNews.newInstance(App.instance.getDataBridge().getLatestPush()));
            }
            pushNewsPending = false;
        }
        showMainOrders();
        // The first assigned order is opened after the list, so its screen sits in the info
        // container above the tabs; an id of 0 or less opens nothing.
        long orderId = getFirstOrderId();
        if (orderId > 0)
            openOrder(orderId);
    }

    /**
     * Returns idSuffix of the first assigned order, or -1 when there is no repository or no
     * assigned order.
     */
    private long getFirstOrderId() {
        OrderManager orders = ServiceLocator.getSettingsStore().orderRepository;
        if (orders != null && orders.getAssignedOrders().size() != 0)
            return ((TripFare) orders.getAssignedOrders().get(0)).idSuffix;

        return -1;
    }

    /**
     * True when the repository exists and reports an in-progress order; exitApp and
     * updateScreenState check this.
     */
    final boolean isTaximetrActive() {
        OrderManager orders = ServiceLocator.getSettingsStore().orderRepository;
        return orders != null && orders.hasInProgressOrder();
    }

    @Subscribe
    public void onBusCloseApp(BusCloseApp BusCloseApp) {
        exitApp();
    }

    public void openRadar() {
        Fragment fragment = FRadar.create();
        showTopFragment(fragment);
    }

    public void openRadarEditor(int place) {
        showTopFragment(FRadarEditor.newInstance(place));
    }

    public void openSupport() {
        showItemMenuFragment(FSupport.newInstance());
    }

    public void openSupportFragment() {
        showItemMenuFragment(SupportFragment.newInstance());
    }

    public void openOrdersTabs(int tab) {
        showTopFragment(FOrdersTabs.newInstance(tab));
    }

    /**
     * Shows a cancellable dialog with the stop title and message and an OK button that only
     * dismisses it; no logout step runs here.
     */
    @Subscribe
    public void onBusOnLogOut(BusOnLogOut ev) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.V3OrderDialog);
        AlertDialog dialog = builder
                .setMessage(getString(R.string.error_stop_message))
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .setTitle(getString(R.string.error_stop))
                .create();
        dialog.show();
    }

    /**
     * With naviId different from the literal xxx the navigation dialog opens; otherwise the
     * order's own screen opens.
     */
    @Subscribe
    public void onBusOrderForNavi(BusOrderForNavi busOrderForNavi) {
        if (!ServiceLocator.getFileStore().getNaviId().equals("xxx")) {
            NaviDialogHelper.showNaviDialog(busOrderForNavi.item, this);
        } else {
            openOrder(busOrderForNavi.item.idSuffix);
        }
    }

    @Subscribe
    public void onBusOnBackPressed(BusOnBackPressed ev) {
        onBackPressed();
    }

    /**
     * Which check applies depends on hardcoreGps: off needs hasUsableLocation, on needs
     * isGpsEnabled. Example: hardcoreGps on with GPS disabled makes b2 true and FGPSStatus
     * replaces the alarm container; hardcoreGps off with hasUsableLocation true shows nothing.
     */
    private void checkGpsStatus() {
        boolean b1 = !App.instance.settings.hardcoreGps && (!DeviceInfo.hasUsableLocation());
        boolean b2 = App.instance.settings.hardcoreGps && (!DeviceInfo.isGpsEnabled());
        if (b1 || b2) {
            showAlarmFragment(FGPSStatus.create());
        }
    }

    /**
     * Unwinds one layer per press in a fixed order: news, work menu, item menu, an order-edit
     * extra, alarm, dialog, info, any other extra, then a non-home top fragment; only when none of
     * these takes the press does the double press go home. Each fragment is cast to
     * BaseMvpFragment, so every fragment placed in these containers must extend it. Where
     * consumesBackPress returns true, that layer stays and nothing below it is touched.
     */
    @Override
    public void onBackPressed() {
        // The progress overlay is hidden on every back press, even one that a fragment consumes.
        hideProgress();

        BaseMvpFragment fragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_new_news_fragment_container);
        if (fragment != null) {
            loadCountries();
            return;
        }
        // обрабатываем навигационное меню: если оно видимо - убираем
        fragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_menu_fragment_container);
        if (fragment != null && !fragment.isHidden()) {
            if (fragment.consumesBackPress())
                return;
            hideWorkMenu();
            return;
        }
        // обрабатываем item fragment
        fragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.item_menu_container);
        if (fragment != null) {
            if (isFinishing()) return;
            // consumesBackPress is called for any item fragment, but its answer stops the removal
            // only for TransferMoneyStepTwo.
            if (fragment.consumesBackPress() && fragment instanceof TransferMoneyStepTwo)
                return;
            // Leaving any item screen other than the listed tariff, money, transfer, options and
            // plan screens opens the left menu again under it.
            if (!(fragment instanceof FSetTariff) && !(fragment instanceof FMoney)
                && !(fragment instanceof TransferMoneyStepOne) && !(fragment instanceof TransferMoneyStepTwo)
                && !(fragment instanceof TransferMoneyErrorBalanse) && !(fragment instanceof TransferMoneyFinish)
                && !(fragment instanceof FOptions) && !(fragment instanceof FEditPlanActiv)) {
                openLMenu(null);
            }

            getSupportFragmentManager().beginTransaction()
                    .remove(fragment).commitAllowingStateLoss();
            // The container was made visible by showItemMenuFragment and is hidden here because
            // the removal leaves it empty.
            itemMenuContainer.setVisibility(View.GONE);
            return;
        }
        fragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_extra_fragment_container);
        // V3FinishOrderEdit in the extra container is closed ahead of the alarm, dialog and info
        // layers and without asking it to consume the press; any other extra fragment is handled
        // further down.
        if (fragment instanceof V3FinishOrderEdit) {
            clearExtraFragment();
            return;
        }
        fragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_alarm_container);
        if (fragment != null) {
            if (fragment.consumesBackPress())
                return;
            removeFragment(fragment);
            return;
        }
        fragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_dialog_container);
        if (fragment != null) {
            if (fragment.consumesBackPress())
                return;
            removeFragment(fragment);
            return;
        }

        fragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_info_fragment_container);
        if (fragment != null) {
            if (fragment.consumesBackPress())
                return;
            removeFragment(fragment);
            return;
        }
        fragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_extra_fragment_container);
        if (fragment != null) {
            if (fragment.consumesBackPress())
                return;
            removeFragment(fragment);
            return;
        }
        fragment = (BaseMvpFragment) getSupportFragmentManager()
            .findFragmentById(R.id.work_top_fragment_container);
        // A non-home top fragment returns to the orders list and posts screen 1 on the bus, unless
        // it consumes the press; either way the press ends here. FHome falls through to the exit
        // logic.
        if (fragment != null && !(fragment instanceof FHome)) {
            if (!fragment.consumesBackPress()) {
                showMainOrders();
                App.instance.getBus().post(new BusWorkScreenChanged(1));
            }
            return;
        }
        // повторное нажатие в течение 5 секунд сворачивает приложение
        if (App.instance.getStartTime() - lastBackPressTime < 5000) {
            startActivity(new Intent(this, DummyActivity.class));
            // Эта операция выхода в домашний экран Андроида
            Intent startMain = new Intent();
            startMain.setAction(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startActivity(startMain);
        } else lastBackPressTime = App.instance.getStartTime();
    }

    /**
     * Before replacing the top container, checks GPS and removes the extra and info fragments, so
     * the new top screen is not covered by an order screen left above it.
     */
    private void showTopFragment(Fragment fragment) {
        if (isFinishing()) return;
        checkGpsStatus();
        clearExtraFragment();
        clearInfoFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_top_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Same preparation as showTopFragment, then the item container is made visible; onBackPressed
     * removes the fragment and hides the container again.
     */
    private void showItemMenuFragment(Fragment fragment) {
        if (isFinishing()) return;
        checkGpsStatus();
        clearExtraFragment();
        clearInfoFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.item_menu_container, fragment)
                .commitAllowingStateLoss();
        itemMenuContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the extra layer first, since it sits above info, then replaces the info fragment; the
     * top container is untouched.
     */
    public void showInfoFragment(Fragment fragment) {
        if (isFinishing()) return;
        clearExtraFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_info_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Replaces the extra fragment without clearing any other layer.
     */
    public void showExtraFragment(Fragment fragment) {
        if (isFinishing()) return;
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.work_extra_fragment_container, fragment)
            .commitAllowingStateLoss();
    }

    /**
     * Fades the extra progress overlay to full opacity over 500 ms and makes it clickable so it
     * takes touches while it shows; hideExtraProgress resets clickability and alpha.
     */
    public void showExtraProgress() {
        workExtraProgress.setClickable(true);
        workExtraProgress.animate().alpha(1.f).setDuration(500).start();
    }

    public void clearInfoFragment() {
        if (isFinishing()) return;
        removeFragment((BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_info_fragment_container));
    }

    /**
     * Also hides the extra progress overlay, so a progress shown for an extra screen goes with it.
     */
    public void clearExtraFragment() {
        if (isFinishing()) return;
        hideExtraProgress();
        removeFragment((BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_extra_fragment_container));
    }

    public void hideExtraProgress() {
        workExtraProgress.setClickable(false);
        workExtraProgress.clearAnimation();
        workExtraProgress.setAlpha(0f);
    }

    /**
     * Opens the order in the non-taximeter mode; a naviId other than xxx can still switch it to
     * taximeter mode in openOrderScreen.
     */
    public boolean openOrder(long orderId) {
        return openOrderScreen(orderId, false);
    }

    /**
     * Returns false only when the repository has no order with this id; otherwise a screen is
     * shown and true returned. A naviId other than xxx forces taximeter mode. States 1 and 7 open
     * V3FOrderInfo; state 4 opens V3FTaximetr in taximeter mode and FTaximetrHive otherwise.
     */
    public boolean openOrderScreen(long orderId, boolean isTaximetr) {
        TripFare orderData = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (orderData == null)
            return false;
        hideWorkMenu();
        if (!ServiceLocator.getFileStore().getNaviId().equals("xxx"))
            isTaximetr = true;
        switch (orderData.orderState) {
            case 1:
            case 7:
                showInfoFragment(V3FOrderInfo.newInstance(orderId, false));
                break;
            case 4:
                if (isTaximetr) {
                    showTaximetr(orderId);
                } else {
                    showInfoFragment(FTaximetrHive.newInstance(orderId));
                }
                break;
            default:
                // openActiveTaximetrOrder runs first and may already show the screen of another
                // assigned order in state 4. The requested order's own screen is skipped only when
                // such an order was found and the requested one is in state 2. Example: a state-3
                // order with a state-4 order assigned shows the state-4 screen, then this order's
                // screen replaces it in the info container.
                if (!openActiveTaximetrOrder() || orderData.orderState != 2) {
                    if (isTaximetr) {
                        showInfoFragment(V3FOrderWork.newInstance(orderId));
                    } else {
                        showInfoFragment(FTaximetrHive.newInstance(orderId));
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Finds the first assigned order in state 4 and opens V3FTaximetr for it, or FTaximetrHive
     * when naviId is xxx; returns false when no order is in that state.
     */
    private boolean openActiveTaximetrOrder() {
        List<TripFare> orders = ServiceLocator.getSettingsStore().orderRepository.getAssignedOrders();
        for (TripFare order : orders) {
            boolean isTaximetr = !ServiceLocator.getFileStore().getNaviId().equals("xxx");

            if (order.orderState == 4) {
                if (isTaximetr) {
                    showTaximetr(order.idSuffix);
                } else {
                    showInfoFragment(FTaximetrHive.newInstance(order.idSuffix));
                }
                return true;
            }
        }
        return false;
    }

    public void showLateArrival(long orderId) {
        showInfoFragment(FOrderLateArrival.newInstance(orderId));
    }

    /**
     * Removes the dialog-layer fragment if there is one; a finishing activity is left alone.
     */
    public void clearDialogFragment() {
        if (isFinishing()) return;
        BaseMvpFragment fragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_dialog_container);
        if (fragment == null)
            return;
        removeFragment(fragment);
    }

    /**
     * Unlike most show methods this one does not check isFinishing, and it touches no other layer.
     */
    public void showDialogFragment(Fragment dialog) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_dialog_container, dialog)
                .commitAllowingStateLoss();
    }

    /**
     * Picks where an offer for orderId appears. A visible V3FOrderWorkFinish in info always gets
     * the FExtraOrderOfferPopup dialog. An order with hasOrderUid, while neither V3FOrderWork on
     * top nor V3FOrderInfo in info is visible, gets V3FOrderInfo in the extra container; every
     * other case gets the dialog. An unknown id shows nothing.
     */
    public void showOfferPopup(long orderId) {

        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null)
            return;
        hideWorkMenu();
        BaseMvpFragment topFragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_top_fragment_container);
        BaseMvpFragment infoFragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_info_fragment_container);
        if (infoFragment instanceof V3FOrderWorkFinish && infoFragment.isVisible()) {
            showDialogFragment(FExtraOrderOfferPopup.newInstance(orderId, false));
            return;
        }
        boolean isWorkOrder = order.hasOrderUid();

        boolean isTopWorkFragmentVisible =
                (topFragment instanceof V3FOrderWork && topFragment.isVisible());
        boolean isInfoWorkFragmentVisible =
                (infoFragment instanceof V3FOrderInfo && infoFragment.isVisible());
        boolean isOrderVisible = isTopWorkFragmentVisible || isInfoWorkFragmentVisible;
        if (isWorkOrder && !isOrderVisible) {
            showExtraFragment(V3FOrderInfo.newInstance(orderId, false));
        } else if (isOrderVisible) {
            showDialogFragment(FExtraOrderOfferPopup.newInstance(orderId, false));
        } else {
            showDialogFragment(FExtraOrderOfferPopup.newInstance(orderId, false));
        }
    }

    /**
     * Shows FFakeGPS in the dialog layer, replacing any dialog already there.
     */
    @Subscribe
    public void onBusFakeGPS(BusFakeGPS busFakeGPS) {
        if (isFinishing()) return;
        showDialogFragment(FFakeGPS.newInstance());
    }

    /**
     * Acts only when the result field ignored equals complete. The taximeter is cleared and the
     * order removed with channel 2 if still present; then the first assigned order picks the
     * screen: state 2 opens its V3FOrderInfo, any other state opens tab 3, and no assigned orders
     * opens tab 1.
     */
    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult busUpdateOrderStatusResult) {
        if ("complete".equals(busUpdateOrderStatusResult.ignored)) {
            TaximeterManager.getInstance().clearAll();
            if (ServiceLocator.getSettingsStore().orderRepository.findOrderById(busUpdateOrderStatusResult.orderId) != null) {
                ServiceLocator.getSettingsStore().orderRepository.removeOrder(busUpdateOrderStatusResult.orderId, 2);
            }
            List<TripFare> workOrders = ServiceLocator.getSettingsStore().orderRepository.getAssignedOrders();
            if (workOrders.size() != 0) {
                TripFare order = workOrders.get(0);
                if (order.orderState == 2) {
                    showInfoFragment(V3FOrderInfo.newInstance(order.idSuffix, false));
                } else {
                    openOrdersTabs(3);
                }
            } else {
                openOrdersTabs(1);
            }
        }
    }

    /**
     * Always returns true.
     */
    public boolean showOrderFinish(long orderId, TariffCalculation tariffCalculation, TariffCalculation offlineTariffCalculation) {
        showInfoFragment(V3FOrderWorkFinish.newInstance(orderId, tariffCalculation, offlineTariffCalculation));
        return true;
    }

    public void showOrderEdit(String tariffCalculationJson) {
        showExtraFragment(V3FinishOrderEdit.newInstance(tariffCalculationJson));
    }

    public void showOrderComplectValidation(long orderId, boolean isFinishOrder) {
        showInfoFragment(FValidateOrderComplect.newInstance(orderId, isFinishOrder));
    }

    /**
     * Classifies the info container: 0 when empty, 2 for V3FOrderWork, 1 for any other fragment.
     */
    private int getInfoScreenType() {
        int result = 0;
        BaseMvpFragment fragment = (BaseMvpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.work_info_fragment_container);
        if (fragment == null)
            return result;
        if (fragment instanceof V3FOrderWork)
            result = 2;
        else result = 1;

        return result;
    }

    @Subscribe
    public void onBusRecreate(BusRecreate busRecreate) {
        recreate();
    }

    @Subscribe
    public void onBusShowToast(BusShowToast busShowToast) {
        Toast.makeText(this, busShowToast.text, Toast.LENGTH_LONG).show();
    }

    @Subscribe
    public void onBusHideProgress(BusHideProgress busHideProgress) {
        hideProgress();
    }

    /**
     * For order type 3 the tabs open first. The order matters: openOrdersTabs clears the info
     * layer, and openOrder then puts the order's screen into it.
     */
    @Subscribe
    public void onBusWishShowOrder(BusWishShowOrder busWishShowOrder) {
        if (busWishShowOrder.orderType == 3) {
            openOrdersTabs(3);
        }
        openOrder(busWishShowOrder.orderId);
    }

    /**
     * Posts SessionAuthRunnable after 5000 ms; an event that arrives while finishing schedules
     * nothing.
     */
    @Subscribe
    public void onBusRestartWsSession(BusRestartWsSession busRestartWsSession) {
        if (isFinishing()) return;
        handler.postDelayed(new SessionAuthRunnable(this), 5000);
    }

    /**
     * Ignored while V3FOrderWork fills the info container, because opening the tabs through
     * showTopFragment would clear that info layer.
     */
    @Subscribe
    public void on(BusWishShowOrderList busWishShowOrderList) {
        if (getInfoScreenType() == 2) return;
        openOrdersTabs(busWishShowOrderList.orderType);
    }

    /**
     * The body runs once while App.initialized is false: the first list change marks the App
     * initialized and active and calls TaximeterManager.getInstance(true); later events do nothing
     * here.
     */
    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged busOrdersListChanged) {
        if (!App.instance.initialized) {
            App.instance.initialized = true;
            App.instance.active = true;
            TaximeterManager.getInstance(true);
        }
    }

    @Subscribe
    public void onBusShowProgress(BusShowProgress busShowProgress) {
        showProgress();
    }

    public void showProgress() {
        progressFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Null-checked so a call before ButterKnife.bind does nothing.
     */
    public void hideProgress() {
        if (progressFrame != null)
            progressFrame.setVisibility(View.GONE);
    }

    /**
     * Accepts null, so callers can pass a findFragmentById result directly.
     */
    public void removeFragment(BaseMvpFragment fragment) {
        if (fragment != null)
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment).commitAllowingStateLoss();
    }

    /**
     * A fatal error ends work: a toast, App shutdown, DummyActivity started and this activity
     * finished.
     */
    @Subscribe
    public void onBusErrorFatal(BusErrorFatal busErrorFatal) {
        showToast(getString(R.string.error_fatal_message));
        App.instance.shutdownWork();
        startActivity(new Intent(this, DummyActivity.class));
        // закрываем текущую Activity
        finish();
    }

    /**
     * Refuses to exit while a taximeter order is active. Otherwise it clears activationInfo, sets
     * isExiting so the coming onPause records no waypoint, switches EmptyService to windowless
     * mode, starts DummyActivity and finishes before shutting down work.
     */
    public void exitApp() {
        if (isTaximetrActive()) { // нельзя выйти если есть такт
            showToast(getString(R.string.error_exit_app_teximetr));
            return;
        }
        ServiceLocator.getSettingsStore().activationInfo = null;
        isExiting = true;
        startEmptyService("home");
        startActivity(new Intent(this, DummyActivity.class));
        finish();
        App.instance.shutdownWork();
        // сбрасываем ссылки InputMethodManager на view, чтобы не удерживать Activity
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        try {
            Field nextView = imm.getClass().getDeclaredField("mNextServedView");
            nextView.setAccessible(true);
            nextView.set(imm, null);

            Field view = imm.getClass().getDeclaredField("mServedView");
            view.setAccessible(true);
            view.set(imm, null);

            Method method = imm.getClass().getDeclaredMethod("finishInputLocked");
            method.setAccessible(true);
            method.invoke(imm);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shuts down work and finishes this activity, then starts ActivityStart.
     */
    public void restartApp() {
        App.instance.shutdownWork();
        finish();
        startActivity(new Intent(this, ActivityStart.class));
    }

    /**
     * The alarm container holds one fragment, so each call replaces the previous one, for example
     * a GPS warning replaced by a new-version notice.
     */
    private void showAlarmFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_alarm_container, fragment)
                .commitAllowingStateLoss();
    }

    private void showAlarmConfirmation(long orderId) {
        showAlarmFragment(FOrderAlarmConfirmation.newInstance(orderId));
    }

    /**
     * Does not call setIntent, so getIntent() keeps returning the launch intent and
     * updateScreenState keeps routing by the launch kind. The intent kind is handled first; then
     * an orderId extra is routed by action: SHOW_OFFER_ORDER opens the offer,
     * ACTION_SHOW_ORDER_STATUS_RESERVED the alarm confirmation, and anything else opens the order
     * or, when it is unknown, the orders list.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent == null) return;
        handleIntentKind(intent);
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("orderId")) {
            // A missing value reads as 0.
            long orderId = extras.getLong("orderId", 0);
            if ("SHOW_OFFER_ORDER".equals(intent.getAction())) {
                showOfferPopup(extras.getLong("orderId", 0));
            } else if ("ACTION_SHOW_ORDER_STATUS_RESERVED".equals(intent.getAction())) {
                showAlarmConfirmation(orderId);
            } else if (!openOrder(orderId)) {
                openOrdersTabs(1);
            }
        }
    }

    /**
     * App.sessionCount is 2 after onPause and 0 after onDestroy; in those cases a waypoint of type
     * 50 with a fixed description is recorded for the in-progress order, and the count then
     * becomes 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isExiting = false;
        Long orderId = ServiceLocator.getSettingsStore().orderRepository.getInProgressOrderId();
        if (orderId != null && (App.sessionCount == 0 || App.sessionCount == 2))
            ServiceLocator.getSession().addWaypoint(orderId, ServiceLocator.getLocation(),
                    "\u0440\u0430\u0431\u043e\u0442\u0430 \u0432 \u0430\u043a\u0442\u0438\u0432\u043d\u043e\u0441\u0442\u0438",
                    50);
        // Switches EmptyService to the windowless mode while the activity is in front.
        startEmptyService("home");
        App.sessionCount = 1;
        // Cleanup runs only once isBusy is set, either by initWorkScreen or by a restore in
        // onCreate.
        if (ServiceLocator.getSettingsStore().isBusy) {
            deleteCachedFile();
            scheduleGoogleServiceCheck();
        }
    }

    /**
     * Deletes the file at AppUtils.getUploadPath if it exists; a null path or a failed delete is
     * ignored.
     */
    private void deleteCachedFile() {
        String path = AppUtils.getUploadPath();
        if (path == null)
            return;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Records a waypoint of type 56 with a fixed description before sessionCount becomes 2, then,
     * while App.running, starts EmptyService with the taximeter window when an unlocked
     * in-progress order exists, and without it otherwise. parentAppId defaults to home and is
     * cleared after use, so it applies to one pause only.
     */
    @Override
    protected void onPause() {
        sendTrackingEvent("\u0440\u0430\u0431\u043e\u0442\u0430 \u0432 \u0444\u043e\u043d\u0435", 56);
        App.sessionCount = 2;
        super.onPause();
        if (!App.running)
            return;
        String appIdParent = ServiceLocator.getFileStore().parentAppId;
        if (appIdParent == null) {
            appIdParent = "home";
        }
        if (ServiceLocator.getSettingsStore().orderRepository.hasInProgressOrderUnlocked()) {
            startTaximetrService(appIdParent);
        } else {
            startEmptyService("home");
        }
        ServiceLocator.getFileStore().parentAppId = null;
    }

    /**
     * The two service starters send the same two extras and differ only in enabledWindowTaximetr.
     */
    private void startTaximetrService(String appIdParent) {
        Intent serviceIntent = new Intent(this, EmptyService.class);
        serviceIntent.putExtra("enabledWindowTaximetr", true);
        serviceIntent.putExtra("appIdParent", appIdParent);
        startService(serviceIntent);
    }

    private void startEmptyService(String appIdParent) {
        Intent serviceIntent = new Intent(this, EmptyService.class);
        serviceIntent.putExtra("enabledWindowTaximetr", false);
        serviceIntent.putExtra("appIdParent", appIdParent);
        startService(serviceIntent);
    }

    /**
     * Unregisters from the bus and resets sessionCount to 0, so the next onResume records a
     * waypoint.
     */
    @Override
    protected void onDestroy() {
        if (App.instance.getBus() != null) App.instance.getBus().unregister(this);
        App.sessionCount = 0;
        super.onDestroy();
    }

    /**
     * Skipped when no order is in progress or when exitApp has set isExiting.
     */
    private void sendTrackingEvent(String description, int type) {
        Long orderId = ServiceLocator.getSettingsStore().orderRepository.getInProgressOrderId();
        if (orderId != null && !isExiting)
            ServiceLocator.getSession().addWaypoint(orderId, ServiceLocator.getLocation(), description, type);
    }

    /**
     * The version is written to AppUtils.defaultLabel before FNewVersion is created and placed in
     * the alarm container.
     */
    @Subscribe
    public void onBusNewVersionAvailable(BusNewVersionAvailable ev) {
        AppUtils.defaultLabel = ev.version;
        showAlarmFragment(FNewVersion.newInstance());
    }

    /**
     * Reacts only to removals on channel 2 that were not marked finishRequested: discharging is
     * switched off locally and on the server, ProfileStore.play(5, false) runs, and the alarm
     * activity starts with App.instance as context and the cancellation message.
     */
    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved ev) {
        if (ev.channel == 2 && !ev.finishRequested) {
            ServiceLocator.getFileStore().setDischarging(false);
            WSMethodOrdersDischarging.request(false);
            ServiceLocator.getProfileStore().play(5, false);
            ActivityAlarmAlertStatus.startAlarmAlert(App.instance, 0L, getString(R.string.order_was_canceled));
        }
    }

    /**
     * Always alerts, with the same play call as a cancellation and the time-changed message.
     */
    @Subscribe
    public void onBusPreorderTimeChanged(BusPreorderTimeChanged busPreorderTimeChanged) {
        ServiceLocator.getProfileStore().play(5, false);
        ActivityAlarmAlertStatus.startAlarmAlert(App.instance, 0, getString(R.string.time_was_changed));
    }

    public void openPayments() {
        showTopFragment(FPayments.newInstance());
    }

    public void showQiwiPhoneSelect(WSPaymentGetCredentials.Payments payment) {
        showTopFragment(FPayQiwiSelectPhone.newInstance(payment));
    }

    public void showQiwiSetMoney(String sifTransaction, long driverBalance, ArrayList<String> phones) {
        showTopFragment(FPayQiwiSetMoney.newInstance(sifTransaction, driverBalance, phones));
    }

    public void showQiwiSuccess(String amount, String phone) {
        showTopFragment(FPayQiwiSuccess.newInstance(amount, phone));
    }

    public void openStandSelect() {
        showExtraFragment(FStandSelect.create());
    }

    public void openCardPayment() {
        showTopFragment(V4FpayCard.newInstance());
    }

    /**
     * Wraps the base context for Calligraphy and installs MultiDex before the activity is used.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
        MultiDex.install(this);
    }

    /**
     * The confirmation goes to the alarm container, where completeOrderFinish's back press later
     * removes it.
     */
    public void showBonusConfirm(float userBalance, BigDecimal userBonusForUse) {
        showAlarmFragment(FConfirmBonus.newInstance(userBalance, userBonusForUse));
    }

    /**
     * The back press runs first to close the uppermost layer, which is FConfirmBonus in the alarm
     * container when no higher layer is open. The finish screen in info then gets the bonus before
     * completeOrder; without V3FOrderWorkFinish in info nothing completes.
     */
    public void completeOrderFinish(float userBonusForUse) {
        onBackPressed();
        Fragment fragment = getSupportFragmentManager().findFragmentById(
                R.id.work_info_fragment_container);
        if (!(fragment instanceof V3FOrderWorkFinish)) return;
        V3FOrderWorkFinish finishFragment = (V3FOrderWorkFinish)fragment;
        finishFragment.setBonus(userBonusForUse);
        finishFragment.completeOrder();
    }

    /**
     * REQUEST_APP_SETTINGS restarts the permission request; every other result, including the
     * overlay screen's, is passed to the top fragment's handleActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APP_SETTINGS) {
            requestLocationAndStoragePermissions();
            return;
        }
        BaseMvpFragment fragment = (BaseMvpFragment) getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
        if (fragment != null) fragment.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * True only when a selected car exists with a non-empty option list and the driver state
     * reports hasState.
     */
    public boolean hasCarOptions() {
        DriverState driverState = ServiceLocator.getSettingsStore();
        if (driverState == null) return false;
        WS_Car carDetails = driverState.getSelectedCar();
        if (carDetails == null) return false;
        List<WS_CarOption> carOptions = carDetails.optionList;
        return carOptions != null && ServiceLocator.getSettingsStore().hasState() && carOptions.size() != 0;
    }

    public void showUpdateDialog() {
        showDialogFragment(FUpdAppDialog.newInstance());
    }

    public void showCrashList() {
        showItemMenuFragment(FCrashList.newInstance());
    }

    /**
     * Each pushed item replaces whatever fragment is in the dialog layer.
     */
    @Subscribe
    public void onBusInsertPush(BusInsertPush ev) {
        showDialogFragment(FModelObjPushNews.newInstance(ev.modelObjPushNews));
    }

    @Subscribe
    public void onBusNewNov(BusNewNov ev) {
        showPushNews(0);
    }

    public void showPushNews(int tab) {
        showItemMenuFragment(FPushNews.newInstance(tab));
    }

    public void showSetTariff(int tab) {
        showItemMenuFragment(FSetTariff.newInstance(tab));
    }

    public void showEditPlan(int planId, String di) {
        showItemMenuFragment(FEditPlanActiv.newInstance(planId, di));
    }

    public void showTransferStepOne(float minimumTransfer, long transferPecentage) {
        showItemMenuFragment(TransferMoneyStepOne.newInstance(minimumTransfer, transferPecentage));
    }

    /**
     * ballanseDriver is unboxed with floatValue before it reaches the fragment.
     */
    public void showTransferStepTwo(final String fioName, long summMoney, Float ballanseDriver, String driverName) {
        showItemMenuFragment(TransferMoneyStepTwo.newInstance(fioName, summMoney, ballanseDriver.floatValue(), driverName));
    }

    public void showTransferError(float summ, float percentPustoiBalanse, long ballansePercent) {
        showItemMenuFragment(TransferMoneyErrorBalanse.newInstance(summ, percentPustoiBalanse, ballansePercent));
    }

    public void showTransferFinish() {
        showItemMenuFragment(TransferMoneyFinish.newInstance());
    }

    public void showHiveInfo() {
        showItemMenuFragment(FHiveInfo.newInstance());
    }

    /**
     * Tab 1 of FOrdersTabs serves as the main orders screen.
     */
    public void showMainOrders() {
        openOrdersTabs(1);
    }

    public void showMoney() {
        showItemMenuFragment(FMoney.newInstance());
    }

    public void showOptions() {
        showItemMenuFragment(FOptions.newInstance());
    }

    /**
     * Both taximeter screens share the info container with the order screens, so opening one
     * replaces the other.
     */
    public void showTaximetr(long orderId) {
        showInfoFragment(V3FTaximetr.createForOrder(orderId));
    }

    public void showTaximetrWithMode(long orderId, boolean isCommercial) {
        showInfoFragment(V3FTaximetr.createForFinishedOrder(orderId, isCommercial));
    }

    /**
     * FHome reports that the server session is authorised (connection state 5). The activity has
     * no connection view of its own, so there is nothing to update here.
     */
    public void onConnected() {
    }

    /**
     * FEditPlanActiv's wait for the plan activation ran out: the progress goes and the driver is
     * told so.
     */
    public void showTimerExpired() {
        hideProgress();
        Toast.makeText(this, R.string.plan_activation_time_ran_out, Toast.LENGTH_LONG).show();
    }
}
