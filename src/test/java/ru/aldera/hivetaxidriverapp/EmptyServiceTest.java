/*
 * Two tests bring the seed driver to the work screen through LocationTest.driverAtWork, then reach
 * EmptyService through the controller AppHost keeps in its services map. One installs a package
 * the stop list is expected to block and checks the block screen, the settings link and the
 * shutdown on exit. The other stops the cache store's clock, posts BusUPDSeconds ticks itself and
 * checks that the theme changes only on the fifteenth.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.gps.LocationTest;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BlockObjectInfoFragment;
import ru.aldera.hivetaxidriverapp.util.AppSettings;

/** Job: the work session's service: foreground notification, the stop list of blocked apps, shut down on exit. */
@RunWith(RobolectricTestRunner.class)
public class EmptyServiceTest {

    @Test
    public void workRunsInForegroundAndBlockedAppStopsTheDriver() throws Exception {
        FleetServer server = AppHost.server();
        // The stop list's address comes with the config; here it names the stand-in.
        AppHost host = new AppHost(server.hostPort());
        // The constructor has already stored a config; it is read back, changed and stored again
        // before the driver reaches work, when the service reads it.
        AppConfig config = ServiceLocator.getPreferenceStore().getHashBC();
        config.urlStopListApp = "https://" + server.hostPort() + "/stopListAcmecabDriver.txt";
        ServiceLocator.getPreferenceStore().setHashBC(config);
        // Installed only in the shadow package manager; its label is what the block screen must
        // list.
        PackageInfo fakeGps = new PackageInfo();
        fakeGps.packageName = "com.example.fakegps";
        fakeGps.applicationInfo = new ApplicationInfo();
        fakeGps.applicationInfo.packageName = fakeGps.packageName;
        fakeGps.applicationInfo.nonLocalizedLabel = "Fake GPS Joystick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fakeGps);

        LocationTest.driverAtWork(host);
        // The key is the class name, as runServices stores it; get() fails with a
        // NullPointerException if the service was never started.
        EmptyService service = (EmptyService) host.services.get(EmptyService.class.getName()).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // The notification's tap must reopen ActivityWork, checked through the saved intent of its
        // PendingIntent.
        assertEquals(ActivityWork.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ActivityWork work = (ActivityWork) host.front;
        // A block fragment counts only once its view exists, so the checks below see it laid out.
        assertTrue(host.runUntil(() -> work.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BlockObjectInfoFragment && f.getView() != null), 10000));
        assertTrue(server.requestCount("/stopListAcmecabDriver.txt") > 0);
        assertTrue(host.visibleTexts().contains("Fake GPS Joystick"));
        // Guards against a blanket block: another name on the stop list must not show when its app
        // is not installed.
        assertFalse(host.visibleTexts().contains("Order clicker"));
        // The row's settings link (its tap opens that page, then ends the process) names the package.
        Object link = shadowOf((android.view.View) work.findViewById(R.id.settingsTextView)).getOnClickListener();
        // getDeclaredField throws NoSuchFieldException if the listener's class has no packageName
        // field, which fails the test.
        java.lang.reflect.Field pkg = link.getClass().getDeclaredField("packageName");
        pkg.setAccessible(true);
        assertEquals(fakeGps.packageName, pkg.get(link));

        work.findViewById(R.id.exitLinearLayout).performClick();
        // The map empties only when runServices sees the stop and removes the controller, so this
        // waits for the service's own shutdown.
        assertTrue(host.runUntil(() -> host.services.isEmpty(), 5000));
        assertFalse(App.running);
    }

    @Test
    public void everyFifteenthTickTheAutoThemeFollowsTheDaylight() throws Exception {
        AppHost host = LocationTest.driverAtWork(new AppHost(AppHost.server().hostPort()));
        EmptyService service = (EmptyService) host.services.get(EmptyService.class.getName()).get();
        // The test gives the clock's ticks.
        ServiceLocator.getCacheStore().stop();
        // Pumps the looper for 300 ms; the result is ignored because the condition is never true.
        host.runUntil(() -> false, 300);
        // Daylight all day (HHMM bounds), and the driver has the night theme (mode 1).
        AppSettings settings = ServiceLocator.getFileStore();
        settings.nightStart = -1;
        settings.nightEnd = 2400;
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences_drivers", 0).edit()
                .putInt("theme_drivers_screen_item", 1).commit();
        while (service.updateCount % 15 != 14) App.instance.getBus().post(new BusUPDSeconds());
        host.runUntil(() -> false, 300);
        // Still mode 1 here, so none of the earlier ticks switched the theme.
        assertEquals(1, settings.getThemeMode());
        App.instance.getBus().post(new BusUPDSeconds());
        // The single extra tick, the fifteenth, moves the theme to day mode 0 within 3 s.
        assertTrue(host.runUntil(() -> settings.getThemeMode() == 0, 3000));
    }
}
