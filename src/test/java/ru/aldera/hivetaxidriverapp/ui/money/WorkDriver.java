package ru.aldera.hivetaxidriverapp.ui.money;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import net.uztaxi.driver.R;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs;

/** The registered seed driver's cold start up to the authorised work screen, and the screens' lookups. */
public final class WorkDriver {
    private WorkDriver() {
    }

    public static AppHost start() throws Exception {
        return start(settings -> { });
    }

    /** As start(), with the stored settings (the config the app reads when its download fails) changed first. */
    public static AppHost start(Consumer<AppConfig> settings) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost host = new AppHost(AppHost.server().hostPort());
        ServiceLocator.getPreferenceStore().setIdentity(FleetServer.SEED_IDENTITY);
        ServiceLocator.getPreferenceStore().setSecret(FleetServer.SEED_SECRET);
        AppConfig config = ServiceLocator.getPreferenceStore().getHashBC();
        settings.accept(config);
        ServiceLocator.getPreferenceStore().setHashBC(config);
        host.launch();
        assertTrue(host.runUntil(() -> ServiceLocator.getWsConnector().connectionState == 5
                && fragment(host, R.id.work_top_fragment_container) instanceof FOrdersTabs, 15000));
        // The driver closes the banner of unread news, which would take the first back press.
        if (host.runUntil(() -> fragment(host, R.id.work_new_news_fragment_container) != null, 3000))
            click(host, R.id.work_new_news_fragment_container, R.id.new_news_close);
        return host;
    }

    public static Fragment fragment(AppHost host, int containerId) {
        return host.front instanceof FragmentActivity
                ? ((FragmentActivity) host.front).getSupportFragmentManager().findFragmentById(containerId) : null;
    }

    /** Clicks the view with the id inside the container's fragment, then lets the app run. */
    public static void click(AppHost host, int containerId, int viewId) throws InterruptedException {
        click(host, fragment(host, containerId).getView().findViewById(viewId));
    }

    public static void click(AppHost host, View view) throws InterruptedException {
        assertTrue(view.performClick());
        host.runUntil(() -> false, 100);
    }

    /** The money screen's page of the pager item (600000: 1 day, 600001: 7 days, 600002: 30 days). */
    public static FMoneyList page(AppHost host, int item) {
        FMoney money = (FMoney) fragment(host, R.id.item_menu_container);
        return (FMoneyList) money.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.stat_tabs_viewpager + ":" + item);
    }

    public static View row(FMoneyList list, int position) {
        return row(list.statMoneyList, position);
    }

    /** The list's row at the adapter position, after a layout pass of the list. */
    public static View row(ListView view, int position) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view.getChildAt(position - view.getFirstVisiblePosition());
    }
}
