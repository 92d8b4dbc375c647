/*
 * Hosts the free-ride order flow in one fragment container: the address list, the map, tariff
 * choice and options. onCreate requests the client tariffs. The bus reply sorts and stores them in
 * the settings store, selects a tariff, and opens either the address step or the tariff picker.
 * The address fragment writes the route into freeRide, and the picker changes the tariff through
 * setSelectedTariffIndex. Submitting turns tariff and freeRide into option ids and route points,
 * and the submit reply closes the activity. Back navigation depends on which fragment is in the
 * container.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersSubmit;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.WSOrdersSubmit;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRidePoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AdressMapsAbstract;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;

public class AWorkFreeRide extends AdressMapsAbstract implements TarifSource {
    private Unbinder unbinder;
    /**
     * Client address. It survives recreation as Gson JSON in the saved-instance bundle.
     */
    private WS_Address address;
    public WS_ClientTariff tariff;
    /**
     * Route being built. FFreeRideAdress sets it, and buildRoutes and the address list read it.
     */
    public TripFare freeRide;

    @BindView(R.id.aaa_toolbar_back_button)
    ImageView imageView;
    @BindView(R.id.aaa_toolbar_title)
    TextView title;
    /**
     * Index into the stored client tariff list. It starts at 0 and lives only as long as this
     * instance.
     */
    private int selectedTariffIndex = 0;
    private FrameLayout progressBar;
    private Comparator<WS_ClientTariff> tariffComparator = new TariffComparator(this);

    @Override
    public TripFare getFare() {
        return freeRide;
    }


    public WS_Address getAddress() {
        return address;
    }

    public static void start(Activity activity) {
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of this screen
        // instead of stacking a second copy.
        activity.startActivity(new Intent(activity, AWorkFreeRide.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Starts EmptyService, passing enabledWindowTaximetr=false and the caller name as appIdParent.
     */
    private void startEmptyService(String parentActivity) {
        Intent emptyActivity = new Intent(this, EmptyService.class);
        emptyActivity.putExtra("enabledWindowTaximetr", false);
        emptyActivity.putExtra("appIdParent", parentActivity);
        startService(emptyActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        startEmptyService("AddAddrActivity");

        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        int theme = ServiceLocator.getFileStore().getThemeMode() == 0 ? R.style.AppTheme_Light : R.style.AppTheme_Dark;
        setTheme(theme);

        super.onCreate(savedInstanceState);
        // Phones are locked to portrait. The isPlanshet resource flag leaves orientation free.
        if (!getResources().getBoolean(R.bool.isPlanshet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_add_addr);
        unbinder = ButterKnife.bind(this);
        // Registering before the tariff request below lets the reply reach this activity's
        // subscriber.
        App.instance.getBus().register(this);

        progressBar = (FrameLayout) findViewById(R.id.aa_progressbar);

        WSMethodOrdersGetTariffs.request();

        // address is restored only on recreation. On first launch it stays null until setAddress
        // is called.
        if (savedInstanceState != null) {
            address = new Gson().fromJson(savedInstanceState.getString("WS_Address"), WS_Address.class);
        }
    }


    //region UI
    public void showTitle(String title) {
        this.title.setText(title);
    }

    private void showOptions() {
        showFragment(FFreeRideOptions.newInstance());
    }

    private void showSetTariff() {
        showFragment(FFreeSetTariff.newInstance());
    }

    public int getColorCompat(int res) {
        return ContextCompat.getColor(this, res);
    }
    //endregion

    //region Action
    public void checkOptionsAndSubmit() {
        // Nothing is submitted until a tariff has been selected. A tariff with no options is
        // submitted at once. Otherwise FFreeRideOptions is shown first, for example when two
        // options survived selectTariff.
        if (tariff == null) {
            showToast(getString(R.string.error_tarif_settings));
            return;
        }

        List<WS_ClientTariffOption> options = tariff.options == null ? new ArrayList<>() : tariff.options;
        if (options.size() == 0) {
            submitOrder();
        } else {
            showOptions();
        }
    }

    /**
     * Needs a non-null tariff, which checkOptionsAndSubmit checks. A null from buildRoutes means
     * that method has already left this screen, so no spinner is shown and no request is sent.
     */
    public void submitOrder() {
        long tariffID = tariff.id;

        List<Long> options = collectOptionIds();
        List<WS_FreeRideRoute> routes = buildRoutes();

        if (routes == null) return;

        showProgress();

        WSOrdersSubmit.request(tariffID, options, routes);
    }

    /**
     * Only options that are switched on and mutable are sent. For example, options (state=true,
     * mutable=true), (true, false) and (false, true) yield just the first id.
     */
    private List<Long> collectOptionIds() {
        List<WS_ClientTariffOption> options = tariff.options;
        options = options == null ? new ArrayList<>() : options;

        List<Long> ids = new ArrayList<>();
        for (WS_ClientTariffOption option : options) {
            if (option.state && option.mutable)
                ids.add(option.id);
        }

        return ids;
    }

    /**
     * Each route point becomes one WS_FreeRideRoute holding its name and coordinates, in list
     * order. With no route it opens DummyActivity, finishes, and returns null so the caller stops.
     */
    private List<WS_FreeRideRoute> buildRoutes() {

        if (freeRide == null) {
            startActivity(new Intent(this, DummyActivity.class));
            finish();
            return null;
        }

        List<RouteAddress> points = freeRide.getPoints();
        List<WS_FreeRideRoute> routes = new ArrayList<>();

        for (RouteAddress point : points) {
            WS_FreeRidePoint freeRidePoint = new WS_FreeRidePoint(point.getName(), point.getPoint().point);
            routes.add(new WS_FreeRideRoute(freeRidePoint));
        }
        return routes;
    }


    /**
     * Reply to WSOrdersSubmit. It hides the spinner and closes this screen.
     */
    @Subscribe
    public void onBusOrdersSubmit(BusOrdersSubmit o) {
        hideProgress();
        finish();
    }
    //endregion

    //region Navigation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Gson writes a null address as the JSON null literal, which reads back as null in
        // onCreate.
        outState.putString("WS_Address", new Gson().toJson(address));
    }

    @OnClick(R.id.aaa_toolbar_back_button)
    public void aaaBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the flow according to the current fragment. The map and the tariff
        // picker return to the address list. Options return to the picker only when there are
        // several tariffs to choose from, otherwise to the address list. Any other fragment closes
        // the activity.
        hideProgress();

        Fragment f = getSupportFragmentManager().findFragmentById(R.id.work_container);
        if (f instanceof FFreeRideMap || f instanceof FFreeSetTariff) {
            showFragment(FFreeRideAdress.newInstance("back"));
        } else if (f instanceof FFreeRideOptions) {
            // Example: with three tariffs, back from options opens the picker. With one tariff it
            // opens the address list, because the picker was skipped.
            if ( ServiceLocator.getSettingsStore().clientTariffs != null && getTariffCount() != 1) {
                showSetTariff();
            } else {
                showFragment(FFreeRideAdress.newInstance("back"));
            }
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Ignored while finishing. commitAllowingStateLoss lets bus replies that arrive after
     * onSaveInstanceState still swap fragments, although that change is not saved in the state.
     */
    public void showFragment(Fragment f) {
        if (isFinishing()) return;
        getSupportFragmentManager().beginTransaction().replace(R.id.work_container, f).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        // Balances the register call in onCreate so no further bus events reach a destroyed
        // activity.
        App.instance.getBus().unregister(this);
        super.onDestroy();
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // progressBar stays null until onCreate looks it up.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    //endregion

    //region Tariff
    @Subscribe
    public void onBusMethodOrdersGetTariffs(BusMethodOrdersGetTariffs e) {


        // Sorting is skipped for null or one-element lists. The list is stored in the settings
        // store before selection because getTariffCount and selectTariff read it from there.
        List<WS_ClientTariff> tariffs = e.result;


        if (tariffs != null && tariffs.size() > 1)
            Collections.sort(tariffs, tariffComparator);


        ServiceLocator.getSettingsStore().clientTariffs = tariffs;

        // A null result means no list arrived. The user is warned and sent to DummyActivity.
        if (ServiceLocator.getSettingsStore().clientTariffs == null) {
            showToast(getResources().getString(R.string.error_list_client_tariff));
            startActivity(new Intent(this, DummyActivity.class));
            finish();
        } else {

            int count = getTariffCount();

            if (count == 0) {
                showToast(getResources().getString(R.string.error_list_client_tariff));
                startActivity(new Intent(this, DummyActivity.class));
                finish();
            } else if (count == 1) {
                // A single tariff is selected automatically and the picker is skipped. The address
                // step opens with no name, which makes it look up the current location.
                selectTariff(0);
                showFragment(FFreeRideAdress.newInstance(null));
            } else {
                // The list shows the row at selectedTariffIndex as checked: that tariff is the one in use until another is picked.
                selectTariff(selectedTariffIndex);
                showSetTariff();
            }
        }
    }

    private int getTariffCount() {
        // Assumes clientTariffs is non-null. Every caller in this class checks that first.
        return ServiceLocator.getSettingsStore().clientTariffs.size();
    }


    /**
     * Makes the tariff at index current and trims its options to those the selected car also
     * lists. It copies the car's mutable flag and turns each kept option off. Example: tariff
     * options 1, 2, 3 and car options 3, 1 give the list [3, 1] in car order. index must lie
     * inside the list.
     */
    private void selectTariff(int index) {

        List<WS_ClientTariff> tariffs = ServiceLocator.getSettingsStore().clientTariffs;
        if (tariffs.size() == 0) {
            App.instance.getBus().post(new BusShowToast(getResources().getString(R.string.error_tarif_list)));
            startActivity(new Intent(this, DummyActivity.class));
            finish();
            super.onBackPressed();
            return;
        }

        tariff = tariffs.get(index);

        // adjust the opts list; a null option list counts as empty
        ArrayList<WS_ClientTariffOption> opts = new ArrayList<>();
        List<WS_ClientTariffOption> tariffOptions = tariff.options == null ? new ArrayList<>() : tariff.options;
        // The outer loop over car options decides the order of the result. A car id listed twice
        // adds the matching option twice.
        for (WS_CarOption opt : ServiceLocator.getSettingsStore().getSelectedCar().optionList) {
            for (WS_ClientTariffOption tarOpt : tariffOptions) {
                if (tarOpt.id == opt.id) {
                    tarOpt.mutable = opt.mutable;
                    tarOpt.state = false;
                    opts.add(tarOpt);
                }
            }
        }

        // The tariff object inside the stored list is changed in place, so selecting it again
        // filters this already trimmed list.
        tariff.options = opts;
    }
    //endregion

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void setAddress(WS_Address address) {
        this.address = address;
    }

    @Override
    public void showAddEditFragment(String addressName) {
        showFragment(FFreeRideAdress.newInstance(addressName));
    }

    @Override
    public void onMapOpened() {
    }

    @Override
    public void onMapClosed() {
    }

    @Override
    public void hideKeyboard(View v) {
        // Hides the soft keyboard attached to the given view.
        DeviceInfo.hideKeyboard(this, v);
    }

    @Override
    public void showToast(String s) {
        // Uses the service-locator context, so the toast does not depend on this activity's
        // window.
        Toast.makeText(ServiceLocator.getContext(), s, Toast.LENGTH_LONG).show();
    }

    @Override
    public int getSelectedTariffIndex() {
        return selectedTariffIndex;
    }

    @Override
    public void setSelectedTariffIndex(int i) {
        // Stores the index and reselects at once, which also switches every kept option off again.
        selectedTariffIndex = i;
        selectTariff(selectedTariffIndex);
    }
}
