/*
 * Fragment where the user picks an address, either by typing in a search field or by moving a map.
 * Typed text reaches searchAddress through AddressTextWatcher, and results arrive as
 * BusAddressFindAddress events on the app bus. Moving the map centre requests the nearest address,
 * and ReverseGeocoder is used when the server returns nothing. Both paths end in showAddress,
 * which records selectedAddress and passes the address to the host activity, cast to
 * AdressMapsAbstract. The bus registration made in onCreateView is undone in onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindAddress;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindAddress;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Position;
import ru.aldera.hivetaxidriverapp.revers_geocode.GeocodeResultListener;
import ru.aldera.hivetaxidriverapp.revers_geocode.ReverseGeocoder;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.AddressSelectCallback;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.MAdressAdapter;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapCallbacks;

public class FTaximetrRideMap extends Fragment implements
        AddressSelectCallback,
        MapCallbacks {

    private Unbinder unbinder;

    private long fareId;
    private String searchText;
    private String selectedAddress;

    /**
     * The fare id is stored in the arguments bundle so that it survives re-creation;
     * onActivityCreated reads it back.
     */
    public static FTaximetrRideMap newInstance(long fareId) {
        final FTaximetrRideMap inst = new FTaximetrRideMap();
        final Bundle args = new Bundle();
        args.putLong("fareId", fareId);
        inst.setArguments(args);
        return inst;
    }

    @BindView(R.id.mea_search_address)
    public EditText meaSearchAddress;

    @BindView(R.id.cont_search)
    public LinearLayout contSearch;

    @BindView(R.id.aa_adress_value)
    TextView aaAdressValue;

    @BindView(R.id.mea_adress_list)
    RecyclerView meaAdressList;

    @BindView(R.id.mea_clear_address)
    ImageView meaClearAddress;

    @BindView(R.id.ic_search)
    ImageView icSearch;

    @BindView(R.id.set_focus)
    FrameLayout setFocus;

    /**
     * Re-entry guard for AddressTextWatcher, true only while it is handling one change.
     */
    boolean searchInProgress = false;
    /**
     * Length of the last text that was actually searched. AddressTextWatcher uses it to clear the
     * search once the text shrinks to one character.
     */
    int lastSearchLength = 0;
    /**
     * One-shot flag: the next text change searches without the usual length checks, then resets
     * the flag.
     */
    boolean suppressSearch = false;

    // set once the picked map point has been resolved to an address
    boolean nearestFound = false;
    /**
     * True after a partial suggestion has been expanded into the field; a single search result is
     * then chosen automatically.
     */
    boolean awaitingSingleResult = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.f_map_add_edit_adress, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Enables the @Subscribe handlers below; onDestroyView unregisters them.
        App.instance.getBus().register(this);

        setupMapFragment();
        return view;
    }

    private void setupMapFragment() {
        Fragment fragment = null;
        // Index 0 selects the OSM map and 1 the Google map. Any other value leaves the container
        // empty, and no map callbacks arrive.
        switch (ServiceLocator.getFileStore().getDefaultMapIndex()) {
            case 0:
                fragment = FOsmMaps.createWithMode("FTaximetrRideMap");
                break;
            case 1:
                fragment = FGoogleMaps.createForMode("FTaximetrRideMap");
                break;
        }
        if (fragment == null) {
            return;
        }
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // may then be lost.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fmae_adress_cont_maps,
                        fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            this.fareId =  args.getLong("fareId");
        }

        resetSearchViews();

        // The list and adapter are created only here. clearSearch calls addresses.clear() and must
        // not run before this point.
        addresses = new ArrayList<>();
        addressAdapter = new MAdressAdapter(addresses, this);
        meaAdressList.setAdapter(addressAdapter);
        meaAdressList.setLayoutManager(new LinearLayoutManager(ServiceLocator.getContext()));

        // The watcher is attached after the adapter exists, because it clears addresses and
        // notifies addressAdapter.
        meaSearchAddress.addTextChangedListener(new AddressTextWatcher(this));
        meaSearchAddress.setOnFocusChangeListener(new SearchFocusListener(this));
    }

    private void resetSearchViews() {
        meaClearAddress.setVisibility(View.GONE);
        icSearch.setVisibility(View.VISIBLE);
        contSearch.setVisibility(View.GONE);
    }

    @Override
    public void onAddressSelected(WS_Address address) {
        // An address with no alias that is not a name is treated as a partial suggestion. It is
        // written into the field and searched again rather than chosen. Example: city X and street
        // Y give "X, Y, ", which the watcher turns into the query "X Y ".
        if(address.getAlias()==null&&!address.isName()) {
            // Both flags must be set before setText, because setText runs AddressTextWatcher
            // immediately.
            suppressSearch = true;
            awaitingSingleResult = true;

            meaSearchAddress.setText(String.format("%s, %s, ",
                    address.getCitySettlementString(),
                    address.getStringAdressSearsh()));
            // Puts the cursor at the end so typing continues after the suggestion.
            meaSearchAddress.setSelection(meaSearchAddress.getText().length());
        } else {
            showAddress(address);
            getMapsHost().hideKeyboard(meaSearchAddress);

            // Uses the formatted text if present, otherwise the search form of the address.
            this.selectedAddress = address.formatted == null ? address.getStringAdressSearsh() : address.formatted;
            getMapsHost().showAddEditFragment(selectedAddress);
        }
    }

    @Override
    public String getAddressText() {
        // Last query passed to searchAddress, or null before any search.
        return searchText;
    }

    void searchAddress(String text) {
        this.searchText = text;
        Location location = ServiceLocator.getLocation();
        // The device position is sent with the query when known; otherwise the position is null.
        WS_Position position1 = location != null ? new WS_Position(location.getLatitude(), location.getLongitude()) : null;
        WSAddressFindAddress.request(text, fareId, position1);
    }

    ArrayList<WS_Address> addresses;
    MAdressAdapter addressAdapter;

    @Subscribe
    @SuppressWarnings("unused")
    public void onBusAddressFindAddress(BusAddressFindAddress event) {
        // Results that arrive while the fragment is not visible are dropped.
        if (!isVisible()) {
            return;
        }

        List<WS_Address> addressList = event.result;

        // An empty answer leaves the previous list on screen.
        if (addressList == null || addressList.size() == 0) {
            return;
        }

        updateAddressList(addressList);

        // After a partial suggestion was expanded, a single match is picked without further input.
        // The refilled list is redrawn in either case.
        if (awaitingSingleResult && addressList.size() == 1 && addresses.size() == 1) {
            addressAdapter.notifyDataSetChanged();
            showAddress(addressList.get(0));
            getMapsHost().hideKeyboard(meaSearchAddress);

            // Here selectedAddress becomes the search form, even if showAddress has just stored
            // the formatted text.
            this.selectedAddress = addressList.get(0).getStringAdressSearsh();
            this.getMapsHost().showAddEditFragment(this.selectedAddress);
        } else {
            addressAdapter.notifyDataSetChanged();
        }
    }

    private void updateAddressList(List<WS_Address> addressList) {
        if (addresses == null) {
            addresses = new ArrayList<>();
        } else {
            addresses.clear();
        }

        // An entry is kept only if it has a point and either a non-empty formatted text or a
        // non-empty search string. An alias is prepended to that string, so an aliased entry with
        // a point is always kept.
        for (WS_Address address : addressList) {
            if (address.formatted != null &&
                    (address.point != null) && !"".equals(address.formatted)) {
                addresses.add(address);
                continue;
            }

            String address2 = address.getStringAdressSearsh();
            if (address.getAlias() != null) {
                address2 = address.getAlias() + "\n" + address2;
            }

            if ((address.point != null) && !"".equals(address2)) {
                addresses.add(address);
            }
        }
    }


    @OnClick(R.id.mea_clear_address)
    public void clAddress() {
        clearSearch();
        focusSearch();
    }

    /**
     * When called outside the watcher, setText("") runs AddressTextWatcher, whose zero-length path
     * calls this method again. searchInProgress stops that nested pass from going any further.
     */
    final void clearSearch() {
        this.awaitingSingleResult = false;
        this.suppressSearch = false;
        this.lastSearchLength = 0;
        // addresses has no null check here, so this depends on onActivityCreated having run.
        addresses.clear();
        meaSearchAddress.setText("");
        meaSearchAddress.setSelection(meaSearchAddress.getText().length());
        if (addressAdapter != null)
            addressAdapter.notifyDataSetChanged();
    }

    private void focusSearch() {
        resetSearchViews();
        getMapsHost().hideKeyboard(meaSearchAddress);
        // Moving focus to setFocus takes it away from the search field, so SearchFocusListener
        // hides the keyboard.
        setFocus.requestFocus();
    }

    @Override
    public void onPause() {
        // The host is told the map is closing before the fragment pauses; onResume sends the
        // matching onMapOpened.
        getMapsHost().onMapClosed();
        super.onPause();
    }

    @Override
    public void onResume() {
        getMapsHost().onMapOpened();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The bound view fields are null after unbind, and unregistering stops the bus handlers
        // that use them.
        unbinder.unbind();
        App.instance.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onMapCenterChanged(LatLng currentLocation) {
        // Stored so that the fallback in onBusAddressFindNearest geocodes this same point.
        ServiceLocator.currentLocation = currentLocation;

        WSAddressFindNearest.request(currentLocation.latitude, currentLocation.longitude);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onBusAddressFindNearest(BusAddressFindNearest event) {
        if (!isVisible()) {
            return;
        }

        List<WS_Address> nearestList = event.result;

        // With no server match, ReverseGeocoder resolves the stored point, and
        // FragmentGeocodeListener finishes the same way as the branch below.
        if (nearestList == null || nearestList.size() == 0) {
            final GeocodeResultListener listener =
                    new FragmentGeocodeListener(this);
            ReverseGeocoder.create(listener)
                    .geocode(ServiceLocator.currentLocation);
            return;
        }

        // Only the first match is used.
        final WS_Address nearest = nearestList.get(0);

        showAddress(nearest);
        // Allows onReady to proceed; nothing in this fragment sets it back to false.
        this.nearestFound = true;
    }

    final void showAddress(WS_Address address) {
        final String addressString = address.formatted != null
                ? address.formatted
                : address.getStringAdressSearsh();
        this.selectedAddress = addressString;

        aaAdressValue.setText(addressString);

        // An address with empty text gets a fixed placeholder alias on its point before it goes to
        // the host, so address.point must not be null here.
        if ("".equals(addressString)) {
            address.point.alias = "Точка на карте";
        }

        getMapsHost().setAddress(address);
    }

    @Override
    public AdressMapsAbstract getMapsHost() {
        // Throws ClassCastException if the host activity is not an AdressMapsAbstract.
        return (AdressMapsAbstract) getActivity();
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapUnavailable() {

    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReady() {
        // Until a map point has been resolved, the user gets a geocode error toast instead.
        if (this.nearestFound) {
            getMapsHost().showAddEditFragment(this.selectedAddress);
        } else {
            getMapsHost().showToast(getString(R.string.error_gecode_adress));
        }
    }

    @OnClick(R.id.ic_back)
    public void onBack() {
        getMapsHost().setAddress((WS_Address) null);

        // Visibility is read before clAddress, which hides contSearch through resetSearchViews. If
        // the search was closed, back leaves to the add/edit screen with no address; otherwise it
        // only closes the search.
        final boolean searchClosed = contSearch.getVisibility() == View.GONE;
        clAddress();

        if (searchClosed) {
            getMapsHost().showAddEditFragment(null);
        } else {
            clAddress();
        }
    }

    @OnClick(R.id.aa_button_cancel)
    public void onCancel() {
        // Clears the host's address before going back.
        getMapsHost().setAddress((WS_Address) null);
        getMapsHost().goBack();
    }
}
