/*
 * Lets the driver pick an address by moving a map or by text search, and reports it to the hosting
 * activity through AdressMapsAbstract. A new map center requests the nearest address and falls
 * back to a reverse geocoder when the reply is empty. searchAddress sends a text query whose
 * replies fill the suggestion list. Chosen or found addresses go through applyAddress, which
 * updates the label and hands the address to the host. onReady opens the add/edit screen once
 * addressFound is set and shows an error toast otherwise.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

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
import ru.aldera.hivetaxidriverapp.revers_geocode.ReverseGeocoder;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AdressMapsAbstract;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapCallbacks;

public class FFreeRideMap extends Fragment implements AddressSelectCallback, MapCallbacks {
    /**
     * Last applied address text; onReady and onAddressSelected pass it to the host.
     */
    private String addressText;
    /**
     * Sent with every address search; stays 0 when the fragment has no arguments.
     */
    private long fareId;
    private String query;

    @BindView(R.id.aa_adress_value)
    TextView aaAdressValue;
    @BindView(R.id.mea_adress_list)
    RecyclerView meaAdressList;
    @BindView(R.id.mea_clear_address)
    ImageView meaClearAddress;
    @BindView(R.id.ic_search)
    ImageView icSearch;
    @BindView(R.id.mea_search_address)
    public EditText meaSearchAddress;
    @BindView(R.id.cont_search)
    public LinearLayout contSearch;
    @BindView(R.id.set_focus)
    FrameLayout setFocus;

    private Unbinder unbinder;

    boolean dirty = false;
    int selectedIndex = 0;
    boolean textPrefilled = false;

    boolean addressFound = false;
    /**
     * Set when an incomplete address is prefilled, so a search reply with exactly one usable
     * result is applied without another tap. clearInput resets it; the reply handler does not.
     */
    boolean awaitingSingleResult = false;

    public static FFreeRideMap newInstance(long fareId) {
        FFreeRideMap result = new FFreeRideMap();
        Bundle args = new Bundle();
        args.putLong("fareId", fareId);
        result.setArguments(args);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.f_map_add_edit_adress, container, false);
        unbinder = ButterKnife.bind(this, result);
        App.instance.getBus().register(this);
        setupMapFragment();
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            fareId = getArguments().getLong("fareId");
        }

        resetSearchView();

        // The adapter keeps this list object, so it must be cleared and refilled in place, as
        // fillAddresses and clearInput do, and never replaced.
        addresses = new ArrayList<>();
        adapter = new MAdressAdapter(addresses, this);
        meaAdressList.setAdapter(adapter);
        meaAdressList.setLayoutManager(new LinearLayoutManager(ServiceLocator.getContext()));

        meaSearchAddress.addTextChangedListener(new AddressTextWatcher(this));
        meaSearchAddress.setOnFocusChangeListener(new SearchFocusListener(this));
    }

    private void resetSearchView() {
        meaClearAddress.setVisibility(View.GONE);
        icSearch.setVisibility(View.VISIBLE);
        contSearch.setVisibility(View.GONE);
    }

    @Override
    public void onAddressSelected(WS_Address address) {
        // An address with no alias and isName false counts as incomplete. Its city text C and
        // search text S go into the field as "C, S, " with the cursor at the end, so the driver
        // can keep typing.
        if (address.getAlias() == null && !address.isName()) {
            // здесь дополним адрес
            textPrefilled = true;
            awaitingSingleResult = true;
            meaSearchAddress.setText(String.format(
                "%s, %s, ",
                address.getCitySettlementString(),
                address.getStringAdressSearsh()
            ));
            meaSearchAddress.setSelection(meaSearchAddress.getText().length());
        } else {
            applyAddress(address);
            getMapsHost().hideKeyboard(meaSearchAddress);
            // Replaces the text applyAddress stored, so the host gets the search string even when
            // formatted text exists.
            addressText = address.getStringAdressSearsh();
            getMapsHost().showAddEditFragment(addressText);
        }
    }


    @Override
    public String getAddressText() {
        return query;
    }

    /**
     * The position is null when ServiceLocator has no location, so the search then goes out
     * without one.
     */
    void searchAddress(String stringQuery) {
        query = stringQuery;
        Location loc = ServiceLocator.getLocation();
        WS_Position mlocation = loc != null ? new WS_Position(loc.getLatitude(), loc.getLongitude()) : null;
        WSAddressFindAddress.request(stringQuery, fareId, mlocation);
    }


    ArrayList<WS_Address> addresses;
    MAdressAdapter adapter;

    @Subscribe
    public void onBusAddressFindAddress(BusAddressFindAddress bus) {
        // Replies are dropped while the fragment is hidden or has no view.
        if (!isVisible()) {
            return;
        }

        List<WS_Address> as = bus.result;
        // A null or empty reply leaves the previous suggestions shown.
        if (as == null || as.size() == 0) {
            return;
        }

        fillAddresses(as);

        // Auto-selects only when both the raw reply and the filtered list hold one entry. Two
        // replies, or one that fillAddresses drops, just refresh the list for a manual pick.
        if (awaitingSingleResult && as.size() == 1 && addresses.size() == 1) {
            adapter.notifyDataSetChanged();
            applyAddress(as.get(0));
            getMapsHost().hideKeyboard(meaSearchAddress);
            addressText = as.get(0).getStringAdressSearsh();
            getMapsHost().showAddEditFragment(addressText);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps only entries with a point. Among those it needs either a non-empty formatted text or,
     * failing that, a search text (with alias and a line break prefixed when present) that is not
     * the empty string. Alias "A" with empty search text gives "A\n" and is kept; no alias and
     * empty text is dropped.
     */
    private void fillAddresses(List<WS_Address> as) {
        if (addresses == null) {
            addresses = new ArrayList<>();
        } else {
            addresses.clear();
        }

        for (WS_Address a : as) {
            if (a.formatted != null && a.point != null && !"".equals(a.formatted)) {
                addresses.add(a);
            } else {
                String txt = a.getStringAdressSearsh();
                if (a.getAlias() != null) {
                    txt = a.getAlias() + "\n" + txt;
                }
                if (a.point != null && !"".equals(txt)) {
                    addresses.add(a);
                }
            }
        }
    }

    @OnClick(R.id.mea_clear_address)
    public void clAddress() {
        clearInput();
        openSearch();
    }

    /**
     * Needs the list from onActivityCreated. Resets the flags so no pending auto-selection
     * outlives the cleared text.
     */
    final void clearInput() {
        awaitingSingleResult = false;
        textPrefilled = false;
        selectedIndex = 0;

        addresses.clear();
        meaSearchAddress.setText("");
        meaSearchAddress.setSelection(meaSearchAddress.getText().length());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Focus moves to the setFocus frame, so the search field releases it along with the keyboard.
     */
    private void openSearch() {
        resetSearchView();

        getMapsHost().hideKeyboard(meaSearchAddress);
        setFocus.requestFocus();
    }

    @Override
    public void onPause() {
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
        unbinder.unbind();

        App.instance.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onMapCenterChanged(LatLng latLng) {
        // Stored globally. The reverse-geocoding fallback reads this field when the reply arrives,
        // so it resolves the latest stored center, not necessarily this one.
        ServiceLocator.currentLocation = latLng;
        WSAddressFindNearest.request(latLng.latitude, latLng.longitude);
    }

    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest bus) {
        if (!isVisible()) {
            return;
        }

        List<WS_Address> as = bus.result;
        if (as != null && as.size() != 0) {
            applyAddress(as.get(0));
            addressFound = true;
            return;
        }
        // With no nearest address, the stored center goes to the reverse geocoder with
        // MapAddressListener as receiver; addressFound is left as it was.
        ReverseGeocoder.create(new MapAddressListener(this)).geocode(ServiceLocator.currentLocation);
    }

    /**
     * Needs a.point non-null. Prefers formatted over search text. For example, formatted "" shows
     * an empty label but sets the default alias, while a null text shows the default label and
     * leaves the alias null.
     */
    final void applyAddress(WS_Address a) {
        String txt = a.formatted;
        if (txt == null) {
            txt = a.getStringAdressSearsh();
        }
        addressText = txt;
        aaAdressValue.setText(txt == null ? getString(R.string.WS_o_a_adress_point_default) : txt);

        // Mutates the passed object, so an entry taken from the suggestion list loses its city and
        // region names too.
        a.cityName = null;
        a.regionShortName = null;
        a.regionName = null;
        a.cityShortName = null;

        a.point.alias = "".equals(txt) ? getString(R.string.WS_o_a_adress_point_default) : txt;
        getMapsHost().setAddress(a);
    }

    private void setupMapFragment() {
        Fragment fragmentMaps = null;
        switch (ServiceLocator.getFileStore().getDefaultMapIndex()) {
            case 0:
                fragmentMaps = FOsmMaps.createWithMode("FTaximetrRideMap");
                break;
            case 1:
                fragmentMaps = FGoogleMaps.createForMode("FTaximetrRideMap");
                break;
            default:
                break;
        }
        if (fragmentMaps == null) {
            return;
        }
        // commitAllowingStateLoss commits even after the activity saved its state, accepting that
        // the transaction may be lost on restore.
        getChildFragmentManager().beginTransaction()
            .replace(R.id.fmae_adress_cont_maps, fragmentMaps)
            .commitAllowingStateLoss();
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMapUnavailable() {
    }

    @Override
    public AdressMapsAbstract getMapsHost() {
        return (AdressMapsAbstract) getActivity();
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReady() {
        if (addressFound) {
            getMapsHost().showAddEditFragment(addressText);
        } else {
            getMapsHost().showToast(getString(R.string.error_gecode_adress));
        }
    }

    @OnClick(R.id.ic_back)
    public void onBack() {
        // With the search panel hidden, back leaves with a null address; with it shown, back only
        // clears and closes the search.
        if (contSearch.getVisibility() == View.GONE) {
            getMapsHost().showAddEditFragment(null);
        } else {
            clAddress();
        }

    }

    @OnClick(R.id.aa_button_cancel)
    public void onCancel() {
        getMapsHost().goBack();
    }
}
