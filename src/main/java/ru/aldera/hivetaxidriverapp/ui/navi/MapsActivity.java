/*
 * Shows a full-screen map for one order, with distance and time to the start and along the route.
 * onCreate restores the order id, binds views, registers with the event bus, shows a progress
 * overlay, then attaches a map fragment. The fragment type follows the default map setting and
 * reports back through MapCallbacks: it hides the progress once loaded or sends the user to
 * DummyActivity when no map can be shown. Route figures arrive as bus events and are written into
 * the four text views.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponse;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponseStart;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AdressMapsAbstract;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapCallbacks;

public class MapsActivity extends AppCompatActivity implements MapCallbacks {

    @BindView(R.id.a_n_maps_km_start)
    TextView kmStart;
    @BindView(R.id.a_n_maps_time_start)
    TextView timeStart;

    @BindView(R.id.a_n_maps_km_route)
    TextView kmRoute;
    @BindView(R.id.a_n_maps_time_route)
    TextView timeRoute;

    @BindView(R.id.navi_progressbar)
    FrameLayout naviProgressbar;


    /**
     * The id of the order being shown, or 0 when the launching intent carried none. It is saved
     * under "orderId" so it survives recreation.
     */
    private long orderId;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(ServiceLocator.getFileStore().getAppThemeRes());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_navi_maps);

        if (savedInstanceState == null) orderId = getIntent().getLongExtra("orderId", 0);
        else                            orderId = savedInstanceState.getLong("orderId");

        // Binding must come before registering and showProgress, because both the progress call
        // and the bus handlers touch the bound views.
        unbinder = ButterKnife.bind(this);

        App.instance.getBus().register(this);

        showProgress();

        showFragment();
    }

    private void showFragment() {

        // An order missing from the repository ends the activity through onMapUnavailable before
        // any fragment is created.
        if (ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId) == null) {
            onMapUnavailable();return;
        }

        Fragment fGoogleMaps = null;

        // 0 - OSM, 1 - карты Google
        switch (ServiceLocator.getFileStore().getDefaultMapIndex()) {

            case 0:
                fGoogleMaps = FOsmMaps.createForOrder(orderId, "MapsActivity");

                break;
            case 1:
                fGoogleMaps = FGoogleMaps.createForOrder(orderId, "MapsActivity");

                break;
            default:
                break;
        }
        // Any other map index attaches no fragment, so onMapLoaded never arrives and the progress
        // overlay stays visible. commitAllowingStateLoss lets the replace go through even after
        // state has been saved.
        if (fGoogleMaps != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.maps_activity_cont_maps, fGoogleMaps)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onMapUnavailable() {
        Intent dummy = new Intent(this, DummyActivity.class);
        startActivity(dummy);
        finish();
    }

    private void showProgress() {
        naviProgressbar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        // The null check covers calls after unbind, which has cleared this field.
        if(naviProgressbar != null) naviProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("orderId", orderId);
    }

    @Override
    public void onMapLoaded() {
        // This is skipped once the activity is finishing, for example after onMapUnavailable has
        // called finish().
        if (isFinishing()) return;

        hideProgress();
    }

    @Override
    public AdressMapsAbstract getMapsHost() {
        // This host supplies no AdressMapsAbstract, so callers always receive null.
        return null;
    }

    @Override
    public void onMapCenterChanged(LatLng coords) {

    }

    @Subscribe
    public void onBusResultRouteResponse(BusResultRouteResponse resultRouteResponse){
        kmRoute.setText(resultRouteResponse.distanceValue);
        timeRoute.setText(resultRouteResponse.durationValue);
    }

    @Subscribe
    public void onBusResultRouteResponseStart(BusResultRouteResponseStart resultRouteResponseStart){
        kmStart.setText(resultRouteResponseStart.distanceValue);
        timeStart.setText(resultRouteResponseStart.durationValue);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering before unbind stops bus events from reaching views that unbind is about to
        // null.
        App.instance.getBus().unregister(this);
        unbinder.unbind();
    }

    /**
     * Puts the order id under the same "orderId" extra that onCreate reads.
     */
    public static void start(Context context, long orderId) {
        Intent starter = new Intent(context, MapsActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

}
