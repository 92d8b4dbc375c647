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
import ru.aldera.hivetaxidriverapp.gps.LocationTest;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BlockObjectInfoFragment;

/** Job: the work session's service: foreground notification, the stop list of blocked apps, shut down on exit. */
@RunWith(RobolectricTestRunner.class)
public class EmptyServiceTest {

    @Test
    public void workRunsInForegroundAndBlockedAppStopsTheDriver() throws Exception {
        FleetServer server = AppHost.server();
        // The stop list's address comes with the config; here it names the stand-in.
        AppHost host = new AppHost(server.hostPort());
        AppConfig config = ServiceLocator.getPreferenceStore().getHashBC();
        config.urlStopListApp = "https://" + server.hostPort() + "/stopListAcmecabDriver.txt";
        ServiceLocator.getPreferenceStore().setHashBC(config);
        PackageInfo fakeGps = new PackageInfo();
        fakeGps.packageName = "com.example.fakegps";
        fakeGps.applicationInfo = new ApplicationInfo();
        fakeGps.applicationInfo.packageName = fakeGps.packageName;
        fakeGps.applicationInfo.nonLocalizedLabel = "Fake GPS Joystick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fakeGps);

        LocationTest.driverAtWork(host);
        EmptyService service = (EmptyService) host.services.get(EmptyService.class.getName()).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(ActivityWork.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ActivityWork work = (ActivityWork) host.front;
        assertTrue(host.runUntil(() -> work.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BlockObjectInfoFragment && f.getView() != null), 10000));
        assertTrue(server.requestCount("/stopListAcmecabDriver.txt") > 0);
        assertTrue(host.visibleTexts().contains("Fake GPS Joystick"));
        assertFalse(host.visibleTexts().contains("Order clicker"));

        work.findViewById(R.id.exitLinearLayout).performClick();
        assertTrue(host.runUntil(() -> host.services.isEmpty(), 5000));
        assertFalse(App.running);
    }
}
