/*
 * Shows the free-ride route as a drag-sortable list with a fixed first row and add and delete
 * controls. Opened with no address name, it reads the current location and asks the server for the
 * nearest address, with reverse geocoding as the fallback. It then stores a one-point TripFare on
 * the host activity and builds the list. Rows talk to it only through the app bus: a handle touch
 * allows drags, delete removes a row and its route point, and add opens the map for the current
 * tariff. Ready submits through the activity, and cancel closes it.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusDownDragle;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.revers_geocode.ReverseGeocoder;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.order.OrderAddressItem;

public class FFreeRideAdress extends Fragment {
    private Unbinder unbinder;

    @BindView(R.id.aa_list)
    RecyclerView recyclerView;
    private String addressName;

    private RideListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewTouchActionGuardManager touchGuardManager;

    /**
     * addressName may be null, and null is what starts the current-location lookup in
     * onActivityCreated.
     */
    public static FFreeRideAdress newInstance(String addressName) {
        FFreeRideAdress fragment = new FFreeRideAdress();
        Bundle bundle = new Bundle();
        bundle.putString("nameAdress", addressName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.f_free_ride_adress, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Registered here and unregistered in onDestroyView, so bus events reach this fragment
        // only while its views exist.
        App.instance.getBus().register(this);

        return v;
    }

    @Subscribe
    public void onBusShowFMapAddEditAdress(BusShowFMapAddEditAdress m) {

        // Assumes a tariff has already been selected. The map fragment receives its id.
        long id = getWorkActivity().tariff.id;

        getWorkActivity().showFragment(FFreeRideMap.newInstance(id));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getWorkActivity().showTitle(getString(R.string.title_value_ffree_ride_adress));

        // newInstance always sets arguments. Without them the activity is closed.
        if (getArguments() != null) {
            addressName = getArguments().getString("nameAdress");
            if (addressName == null)
                useCurrentLocation();
            else
                setupList();
        } else {
            getWorkActivity().finish();
        }
    }

    private void useCurrentLocation() {

        Location l = ServiceLocator.getLocation();
        // With no known location nothing is requested and the list is not built.
        if (l == null) return;

        double latitude = l.getLatitude();
        double longitude = l.getLongitude();

        // Kept in ServiceLocator so the reverse-geocode fallback resolves the same point.
        ServiceLocator.currentLocation = new LatLng(latitude, longitude);
        WSAddressFindNearest.request(latitude, longitude);

    }

    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest e) {
        // Replies that arrive while this fragment is not shown are ignored.
        if (!isVisible()) return;

        String closestName = null;
        List<WS_Address> result = e.result;

        // Reverse geocoding is used only when the server returns no address and a location fix
        // exists. Otherwise the first server result, if any, is taken, preferring its formatted name.
        if (ServiceLocator.getLocation() != null && (result == null || result.size() == 0)) {
            ReverseGeocoder.create(new AddressResultListener(this)).geocode(ServiceLocator.currentLocation);
        } else if (result != null && result.size() > 0) {

            // The first result's name is used, but setAddress pairs it with the device location
            // rather than this address's coordinates.
            WS_Address adresSearch = result.get(0);
            closestName = adresSearch.formatted;

            if (closestName == null) {
                closestName = adresSearch.getStringAdressSearsh();
            }

            setAddress(closestName);
        }
    }

    @OnClick(R.id.aa_action_ready)
    public void onReady() {

        // Does nothing until the tariff list has arrived.
        if (ServiceLocator.getSettingsStore().clientTariffs == null)
            return;

        getWorkActivity().checkOptionsAndSubmit();
    }

    /**
     * Builds a TripFare whose only point is the given name at the device's current location.
     * GjPoint takes longitude first. It returns without building anything if the location is no
     * longer available.
     */
    final void setAddress(String addressName) {

        Location l = ServiceLocator.getLocation();
        if (l == null) return;

        double latitude = l.getLatitude();
        double longitude = l.getLongitude();

        WS_AddressPoint.GjPoint point = new WS_AddressPoint.GjPoint(longitude, latitude);

        getWorkActivity().freeRide = new TripFare(addressName, 1, point);

        setupList();
    }

    @OnClick(R.id.aa_action_cancel)
    public void onButtonCancel() {
        getWorkActivity().finish();
    }

    /**
     * Closes the activity unless there is a trip whose first point has display text. It then
     * creates the layout manager, the drag-drop manager and the touch guard, and gives the
     * recycler the wrapped adapter before both managers attach to it.
     */
    private void setupList() {

        TripFare trip = getWorkActivity().freeRide;

        if (trip == null) {
            if (getWorkActivity() != null)
                getWorkActivity().finish();

            return;
        }

        List<RouteAddress> points = trip.getPoints();

        if (points == null) {
            if (getWorkActivity() != null)
                getWorkActivity().finish();

            return;
        }

        RouteAddress routeElement = points.get(0);

        if (routeElement == null) {
            if (getWorkActivity() != null)
                getWorkActivity().finish();

            return;
        }

        if (routeElement.getDisplayText() == null) {
            if (getWorkActivity() != null)
                getWorkActivity().finish();

            return;
        }

        //noinspection ConstantConditions
        layoutManager = new LinearLayoutManager(getWorkActivity(), LinearLayoutManager.VERTICAL, false);

        // drag & drop

        dragDropManager = new RecyclerViewDragDropManager();

        // touch guard manager  (this class is required to suppress scrolling while drag-n-drop)
        touchGuardManager = new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scrolling while the item animator runs, so drops and removals animate
        // without the list scrolling under them.
        touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchGuardManager.setEnabled(true);

        final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);

        // wrap & create your adapter class.
        WS_Address clientAddress = getWorkActivity().getAddress();

        // The item list is built from the trip, the activity's client address and this fragment's
        // address name.
        adapter = new RideListAdapter(new RideItemsList(trip, clientAddress, addressName));

        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);

        recyclerView.setAdapter(wrappedAdapter); // requires *wrapped* adapter
        touchGuardManager.attachRecyclerView(recyclerView);

        dragDropManager.attachRecyclerView(recyclerView);
        // Drags do not start on move until a handle's ACTION_DOWN posts BusDownDragle(true).
        // Check-can-drop makes the manager ask the adapter whether each drop position is allowed.
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setCheckCanDropEnabled(true);
    }

    @Subscribe
    public void onBusDownDragle(BusDownDragle e) {
        Log.e("kkkl", "event.isDown = " + e.isDown);
        // The shown handles only ever post true, so after the first handle press moves can start
        // drags until setupList runs again.
        dragDropManager.setInitiateOnMove(e.isDown);
    }


    private AWorkFreeRide getWorkActivity() {
        return (AWorkFreeRide) getActivity();
    }

    /**
     * The list position is used directly as the trip point index. The route point is removed
     * first, then the row at the same position, and both the inner and the wrapped adapters are
     * notified.
     */
    @Subscribe
    public void onBusRemoveItemAddList(BusRemoveItemAddList e) {
        if (!isVisible()) return;


        List<OrderAddressItem> items = ((RideItemsList) adapter.rideSource).items;
        removeRoutePoint(e.position);
        items.remove(e.position);

        adapter.notifyItemRemoved(e.position);
        wrappedAdapter.notifyItemRemoved(e.position);
        adapter.notifyDataSetChanged();
        wrappedAdapter.notifyDataSetChanged();
    }

    private void removeRoutePoint(int position) {
        TripFare trip = getWorkActivity().freeRide;
        // Positions past the end of the point list leave the trip unchanged.
        if (position < trip.getPoints().size())
            trip.getPoints().remove(position);
    }

    @Override
    public void onPause() {
        if (dragDropManager != null) {
            // Cancels any drag in progress so it does not continue past the pause.
            dragDropManager.cancelDrag();
        }

        super.onPause();
    }


    @Override
    public void onDestroyView() {
        // Unbinds and leaves the bus, releases the managers, detaches the adapter and releases the
        // wrapper chain. The fields are nulled because the fragment instance can outlive its view.
        unbinder.unbind();
        App.instance.getBus().unregister(this);

        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }

        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;

        super.onDestroyView();
    }
}
