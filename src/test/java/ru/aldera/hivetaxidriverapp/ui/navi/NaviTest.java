package ru.aldera.hivetaxidriverapp.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersHost;

@RunWith(RobolectricTestRunner.class)
public class NaviTest {

    /** Posts the order for navigation, as the order screens do, and taps a row of the chooser of the given size. */
    private static Intent chooseRow(OrdersHost h, TripFare order, int row, int size) throws Exception {
        App.instance.getBus().post(new BusOrderForNavi(order));
        h.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.navi_list_item);
        assertEquals(size, rows.getChildCount());
        rows.getChildAt(row < 0 ? rows.getChildCount() - 1 : row).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Job 6: Waze gets the pickup point, or its market page while it is missing; the last row opens the in-app map. */
    @Test
    public void wazeNavigatesToPickupOrMarketOpens() throws Exception {
        OrdersHost h = new OrdersHost(true);
        long id = h.server.dispatchOrder("Amir Temur", "Chorsu", 12000);
        assertTrue(h.runUntil(() -> ServiceLocator.getSettingsStore().orderRepository.findOrderById(id) != null));
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(id);
        ServiceLocator.getFileStore().setNaviIndex(0);

        // Rows: pickup, destination, the in-app map.
        assertEquals("market://details?id=com.waze", chooseRow(h, order, 0, 3).getDataString());

        PackageInfo waze = new PackageInfo();
        waze.packageName = "com.waze";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(waze);
        assertEquals("waze://?ll=41.3111,69.2797&navigate=yes&z=10", chooseRow(h, order, 0, 3).getDataString());

        Intent map = chooseRow(h, order, -1, 3);
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(id, map.getLongExtra("orderId", 0));
        h.server.cancelOrder(id);
    }

    /** CityGuide gets the tapped address alone; its own row, before the map's, sends the whole route. */
    @Test
    public void cityGuideRoutesToTheTappedAddressOrTheWholeRoute() throws Exception {
        OrdersHost h = new OrdersHost(true);
        long id = h.server.dispatchOrder("Amir Temur", "Chorsu", 12000);
        assertTrue(h.runUntil(() -> ServiceLocator.getSettingsStore().orderRepository.findOrderById(id) != null));
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(id);
        ServiceLocator.getFileStore().setNaviIndex(3);
        PackageInfo cityGuide = new PackageInfo();
        cityGuide.packageName = "cityguide.probki.net";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(cityGuide);

        // Rows: pickup, destination, the whole route, the in-app map.
        assertEquals("cgcmd setroute 1 41.3111 69.2797", chooseRow(h, order, 0, 4).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(chooseRow(h, order, 2, 4).getStringExtra(Intent.EXTRA_TEXT).startsWith("cgcmd setroute 2 41.3111 69.2797 "));
        h.server.cancelOrder(id);
    }
}
