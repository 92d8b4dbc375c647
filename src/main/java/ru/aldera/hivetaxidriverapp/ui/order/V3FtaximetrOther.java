/*
 * Drives the in-trip menu for one order, whose id comes from the "id" argument and is looked up
 * again in the order repository on each action. Adding a route point is gated by refresh, which
 * enables it only with an accurate GPS fix far enough from the last route point. onAddPoint then
 * asks the base class for the nearest address, onAddressResolved appends it, and WSOrderEditRoute
 * sends the new route. The exempt control flips the file store's discharging flag and reports it,
 * and each BusOrdersDischargingChanged redraws it. Bus handlers that open dialogs or resolve
 * addresses act only while the fragment is visible and resumed.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.AddressFinderBase;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusFetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class V3FtaximetrOther extends AddressFinderBase {
    /**
     * Stays 0 when the fragment is created without arguments, because onCreate returns before
     * reading it.
     */
    private long orderId;
    @BindView(R.id.ic_add_address)
    ImageView icAddAddress;
    @BindView(R.id.ic_add_address_value)
    TextView addAddressValue;
    @BindView(R.id.t_other_exempt_taximeter_text)
    TextView exemptTaximeter;
    @BindView(R.id.t_other_exempt_taximeter_text_blok)
    TextView exemptTaximeterBlok;
    @BindView(R.id.ic_image_other_lamp)
    ImageView imageOtherLamp;
    @BindView(R.id.cont_name_disallow_contractor)
    LinearLayout contNameDisallowContractor;


    /**
     * Stores the order id under "id", which onCreate reads back, and selects the f_tt_other
     * layout.
     */
    public static BaseButterFragment newInstance(long orderId) {
        return new V3FtaximetrOther()
                .withLong("id", orderId)
                .withViewId(R.layout.f_tt_other);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        orderId = getArguments().getLong("id");
    }

    @Override
    public boolean consumesBackPress() {
        // Back always closes this menu through onBaskMenu and returns true, so the press is never
        // passed on.
        onBaskMenu();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateTaximeterView();
        final TripFare fare = ServiceLocator.getSettingsStore()
                .orderRepository.findOrderById(orderId);
        // When the order no longer exists, the info fragment is cleared; the activity null check
        // avoids a failure once the fragment is detached.
        if (fare == null && getWorkActivity() != null) getWorkActivity().clearInfoFragment();
        if (fare == null || getWorkActivity() == null) return;
        final boolean isSent = fare.isSent;
        // The contractor notice row is shown only for orders whose isSent flag is set.
        contNameDisallowContractor.setVisibility(isSent ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders e) {
        // Only update events that list this order's id trigger a refresh.
        if (e.ids.contains(orderId)) refresh();
    }

    /**
     * Written only by showAddPointEnabled and showAddPointDisabled; onAddPoint reads it right
     * after calling refresh.
     */
    private boolean addPointEnabled = false;

    final void refresh() {
        // Starts from the enabled look, and each failed check below switches to disabled before
        // returning, so the flag always ends matching the last check.
        showAddPointEnabled();
        final TripFare fare = ServiceLocator.getSettingsStore()
                .orderRepository.findOrderById(orderId);
        if (fare == null && getWorkActivity() != null) getWorkActivity().clearInfoFragment();
        if (fare == null || getWorkActivity() == null) {
            showAddPointDisabled();
            return;
        }
        final List<RouteAddress> points = fare.getPoints();
        // The last route point is the reference for the distance test.
        final WS_AddressPoint curAddrPoint = points.get(points.size() - 1).getPoint();
        if (curAddrPoint == null) {
            showAddPointDisabled();
            return;
        }
        final WS_AddressPoint.GjPoint cp = curAddrPoint.point;
        if (cp == null) {
            showAddPointDisabled();
            return;
        }
        // The coordinate array is read longitude first, latitude second.
        final double lon = cp.coordinates[0];
        final double lat = cp.coordinates[1];
        Location location = null;
        final LocationProvider loc = App.instance.getLocationSource();
        if (loc != null) location = loc.getLocation();
        // Only a fix with accuracy better than 50 m is trusted
        if (location == null || location.getLatitude() == 0 || location.getAccuracy() >= 50) {
            // Reached with no provider, a latitude of exactly 0, or accuracy of 50 m or worse; for
            // example, 49.9 m passes and 50 m lands here.
            showToast(getString(R.string.no_connection_with_satellites));
            showAddPointDisabled();
            return;
        }
        // A point can be added only when the car is more than 150 m from the last route point
        float[] result = new float[1];
        // distanceBetween writes metres into result[0]; because the test is strictly greater,
        // exactly 150 m disables and 150.5 m enables.
        Location.distanceBetween(lat, lon, location.getLatitude(), location.getLongitude(), result);
        if (result[0] > 150) showAddPointEnabled();
        else showAddPointDisabled();
    }

    @OnClick(R.id.t_other_add_point)
    public void onAddPoint() {
        // If the order is gone, the info fragment is cleared, and the refresh below then leaves
        // adding disabled.
        if (ServiceLocator.getSettingsStore()
                .orderRepository.findOrderById(orderId) == null) getWorkActivity().clearInfoFragment();
        refresh();
        // refresh may have just disabled adding, in which case the click sends nothing.
        if (!addPointEnabled) return;
        Location location = null;
        final LocationProvider loc = App.instance.getLocationSource();
        if (loc != null) location = loc.getLocation();
        // The fix is read again because refresh only sets the flag; the same 50 m accuracy rule
        // applies to the position actually sent.
        if (location == null || location.getLatitude() == 0 || location.getAccuracy() >= 50) {
            showToast(getString(R.string.no_connection_with_satellites));
            return;
        }
        // The class name acts as the request tag that onAddressResolved compares against.
        fetchNearestAddress(new LatLng(location.getLatitude(), location.getLongitude()), getClass().getName());
    }

    @Subscribe
    public void onBusOrdersDischargingChanged(BusOrdersDischargingChanged e) {
        updateTaximeterView();
    }

    private void updateTaximeterView() {
        boolean exemptTaximeterActive;
        WS_ActivationInfo activationInfo = ServiceLocator.getSettingsStore().activationInfo;
        boolean sendExemptTaximeterRequest = ServiceLocator.getSettingsStore().config.isConfigured();
        // With configuration present but no activation info, the text and lamp get the theme's
        // disabled color, the block notice is shown, and the rest is skipped.
        if (sendExemptTaximeterRequest && activationInfo == null) {
            int color = ServiceLocator.getFileStore().pickByTheme(R.color.disabled_text_day,
                    R.color.disabled_text_night);
            exemptTaximeter.setTextColor(getColorCompat(color));
            ViewUtils.tintImage(imageOtherLamp, color);
            exemptTaximeterBlok.setVisibility(View.VISIBLE);
            return;
        }

        exemptTaximeterBlok.setVisibility(View.GONE);
        // The grey tint stays on the view from API 21; before that it goes with the old drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) imageOtherLamp.setImageTintList(null);
        boolean discharging = ServiceLocator.getFileStore().isDischarging();
        // The lamp lights only when discharging and the settings do not disable the button.
        exemptTaximeterActive = discharging && !App.instance.settings.disabledButtonDischarging;
        int iconRes = exemptTaximeterActive ? R.drawable.ic_other_lamp : R.drawable.ic_taximetr_lamp_off;
        imageOtherLamp.setImageResource(iconRes);

        int color = ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main);
        // The text turns link-colored on discharging alone; for example, discharging with
        // disabledButtonDischarging set shows the off lamp but link-colored text.
        exemptTaximeter.setTextColor(getColorCompat(discharging ? R.color.text_link : color));
    }

    /**
     * Set in onResume and cleared in onPause; bus handlers combine it with isVisible to ignore
     * events while this fragment is in the background.
     */
    private boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Rechecks the add-point state each time the fragment returns to the foreground, since the
        // position may have changed meanwhile.
        refresh();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }


    @Override
    public void onAddressResolved(final WS_Address address) {
        // Proceeds only when the inherited address field holds this class's name, the same tag
        // onAddPoint passes to fetchNearestAddress, so other screens' results are ignored.
        if (!getClass().getName().equals(this.address)) return;
        final TripFare fare = ServiceLocator.getSettingsStore()
                .orderRepository.findOrderById(orderId);
        if (fare == null) return;
        addAddressToRoute(fare, address);
    }

    @Override
    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest e) {
        // Nearest-address events reach the base handling only while this fragment is shown and
        // resumed.
        if (!isVisible() || !resumed) return;
        super.onBusAddressFindNearest(e);
    }

    @Subscribe
    @Override
    public void onBusFetchAddressIntentService(BusFetchAddressIntentService bus) {
        // Overridden only to carry @Subscribe on this class; the handling itself is the base
        // class's.
        super.onBusFetchAddressIntentService(bus);
    }

    private void showMessageDialog(final String message) {
        // A cancelable dialog whose single OK button just dismisses it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.V3OrderDialog);

        dialog.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }

    @Subscribe
    public void onBusOrderEditRoute(BusOrderEditRoute r) {
        // Only a successful route edit, reported while this fragment is in front, shows the
        // confirmation.
        if (!isVisible() || !resumed || !r.status) return;
        showMessageDialog(getString(R.string.point_add_route));
    }

    private void addAddressToRoute(final TripFare fare, final WS_Address address) {
        // The city and region fields of the resolved address are cleared before it joins the
        // route.
        address.cityName = null;
        address.regionShortName = null;
        address.regionName = null;
        address.cityShortName = null;
        final List<WS_Address> route = fare.route.route;
        // The route is copied, so the stored order's list is not changed here; the new address
        // goes last.
        final List<WS_Address> newRoute = new ArrayList<>(route);
        newRoute.add(address);
        // Progress is shown, then the whole route is sent with the new point appended.
        getWorkActivity().showProgress();
        WSOrderEditRoute.request(orderId, newRoute);
    }

    /**
     * Greys the icon and label and clears the flag that onAddPoint checks.
     */
    private void showAddPointDisabled() {
        ViewUtils.tintImage(icAddAddress, R.color.bg_disabled_day);
        addAddressValue.setTextColor(getColorCompat(R.color.bg_disabled_day));
        addPointEnabled = false;
    }

    /**
     * Restores the active icon tint and the theme's main text color, and sets the flag.
     */
    private void showAddPointEnabled() {
        ViewUtils.tintImage(icAddAddress, R.color.bg_ic_other_taxometr);
        addAddressValue.setTextColor(getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main)));
        addPointEnabled = true;
    }

    @OnClick(R.id.t_o_show_taximeter)
    public void onShowTaximeter() {
        onBaskMenu();
    }

    @OnClick(R.id.t_o_finish_taximeter)
    public void onFinishClicked() {
        // Opens the taximeter for this order with mode true, then closes this menu.
        getWorkActivity().showTaximetrWithMode(orderId, true);
        onBaskMenu();
    }

    @OnClick(R.id.t_o_exempt_taximeter)
    public void onExemptClicked() {
        // When settings disable the button, clicks do nothing at all.
        if (App.instance.settings.disabledButtonDischarging) return;

        WS_ActivationInfo activationInfo = ServiceLocator.getSettingsStore().activationInfo;
        boolean sendExemptTaximeterRequest = ServiceLocator.getSettingsStore().config.isConfigured();
        // Same guard as updateTaximeterView: with configuration present but no activation info,
        // the toggle is refused.
        if (sendExemptTaximeterRequest && activationInfo == null) return;

        toggleExempt();
    }

    private void toggleExempt() {
        // Flips the stored flag first, then sends the new value read back from the store.
        ServiceLocator.getFileStore().setDischarging(!ServiceLocator.getFileStore().isDischarging());
        WSMethodOrdersDischarging.request(ServiceLocator.getFileStore().isDischarging());
    }

    @OnClick(R.id.t_o_show_order_info)
    public void onShowOrderWorkInfo() {
        getWorkActivity().showExtraFragment(V3FTaximetrOrderDetalies.newInstance(orderId));
    }

    @OnClick(R.id.ic_tt_menu)
    public void onBaskMenu() {
        // Back, the menu icon, show-taximeter and finish all close this menu through
        // clearExtraFragment.
        getWorkActivity().clearExtraFragment();
    }

    @OnClick(R.id.t_o_show_navi)
    public void onShowNavi() {
        final TripFare fare = ServiceLocator.getSettingsStore()
                .orderRepository.findOrderById(orderId);
        // Posts the order's fare, as looked up at this moment, for a navigation handler.
        App.instance.getBus().post(new BusOrderForNavi(fare));
    }

    @OnClick(R.id.t_o_add_adress)
    public void onAddAdress() {
        // Starts AddAddrActivity for this order.
        AddAddrActivity.start(getWorkActivity(), orderId);
    }
}
