package ru.aldera.hivetaxidriverapp.ui.orderslist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.V3FOrderInfo;

/** The seed driver started the app and sees the order tabs; the orders jobs run from here. */
public final class OrdersHost {
    public final FleetServer server;
    public final AppHost host;
    /** The work screen in front (the app may start a new one, e.g. for an offer). */
    public ActivityWork work;

    /**
     * Opens (or closes) the driver's shift on the server, then starts the app as a registered driver. On shift the
     * driver has an active plan, as on a real shift: without one the app opens the plan chooser over the orders.
     */
    public OrdersHost(boolean onShift) throws Exception {
        server = AppHost.server();
        if (!onShift) server.endShift();
        else if (server.shift() == null) {
            server.beginShift(11);
            server.activatePlan("day");
        }
        host = new AppHost(server.hostPort());
        ServiceLocator.getPreferenceStore().setIdentity(FleetServer.SEED_IDENTITY);
        ServiceLocator.getPreferenceStore().setSecret(FleetServer.SEED_SECRET);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.launch();
        assertTrue(host.runUntil(() -> host.front instanceof ActivityWork && tabs((ActivityWork) host.front) != null
                && ServiceLocator.getWsConnector().connectionState == 5
                && ServiceLocator.getSettingsStore().state == (onShift ? 1 : -1)
                && (!onShift || ServiceLocator.getSettingsStore().activationInfo != null), 20000));
        work = (ActivityWork) host.front;
    }

    public boolean runUntil(BooleanSupplier done) throws InterruptedException {
        return host.runUntil(() -> {
            if (host.front instanceof ActivityWork) work = (ActivityWork) host.front;
            return done.getAsBoolean();
        }, 20000);
    }

    static FOrdersTabs tabs(ActivityWork work) {
        for (Fragment f : work.getSupportFragmentManager().getFragments()) if (f instanceof FOrdersTabs) return (FOrdersTabs) f;
        return null;
    }

    /** The view of the order card open on the order, or null. */
    public View card(long orderId) {
        for (Fragment f : work.getSupportFragmentManager().getFragments())
            if (f instanceof V3FOrderInfo && f.isAdded() && f.getView() != null && f.getArguments().getLong("orderId") == orderId) return f.getView();
        return null;
    }

    /** The list of the type (1 current, 2 preorders, 3 assigned) on the order tabs. */
    public OrdersListFragment listFragment(int type) {
        for (Fragment f : tabs(work).getChildFragmentManager().getFragments())
            if (f.getArguments().getInt("orderlistType") == type) return (OrdersListFragment) f;
        return null;
    }

    public ListView list(int type) { return listFragment(type).getListView(); }

    /** The row of the order in the list, as the adapter draws it, or null. */
    public View row(int type, long orderId) {
        ListView list = list(type);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((HOrderListView) row.getTag()).orderId == orderId) return row;
        }
        return null;
    }

    /** Taps the order's row, as the driver does. */
    public void tapRow(int type, long orderId) {
        ListView list = list(type);
        View row = row(type, orderId);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((TripFare) list.getAdapter().getItem(i)).idSuffix == orderId) list.performItemClick(row, i, 0);
    }
}
