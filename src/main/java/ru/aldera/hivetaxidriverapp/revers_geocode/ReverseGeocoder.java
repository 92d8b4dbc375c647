/*
 * Finds a street address for a position by trying the configured providers in list order and
 * keeping the first one that yields a street. Each geocode call starts its own thread, find does
 * the blocking lookups there, and the resulting WS_Address is posted to the main looper for the
 * listener. A provider that throws is logged and skipped, and one that finds no street is skipped
 * silently.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * Turns a position into an address, asking the providers of settings.reverseGeocodingArray
 * ("Google" = the platform Geocoder, "OSM", "Yandex") in order until one answers. The lookup runs
 * on its own thread; the listener is called on the main thread.
 */
public class ReverseGeocoder {
    private static final String TAG = "ReverseGeocoder";

    /**
     * Set once at creation; it is called once for each address found, and nothing cancels a lookup
     * already running.
     */
    private final GeocodeResultListener listener;

    private ReverseGeocoder(GeocodeResultListener listener) {
        this.listener = listener;
    }

    public static ReverseGeocoder create(GeocodeResultListener listener) {
        return new ReverseGeocoder(listener);
    }

    public void geocode(final LatLng latLng) {
        // A null position returns at once, so no thread starts and the listener is never called.
        if (latLng == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the new thread because every provider call blocks on I/O.
                final WS_Address address = find(latLng);
                // When no provider finds a street, no callback happens at all, so the caller gets
                // no signal of the failure.
                if (address == null) return;
                // Posting through a Handler on the main looper makes the listener run on the main
                // thread, whatever thread called geocode.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAddressFound(address);
                    }
                });
            }
        }, TAG).start();
    }

    private WS_Address find(LatLng latLng) {
        // The array order is the fallback order, and a name that matches no branch is skipped.
        for (String provider : App.instance.settings.reverseGeocodingArray) {
            try {
                // These are declared inside the loop, so a partial result from one provider cannot
                // carry over to the next.
                String text = null, city = null;
                if ("Google".equals(provider)) {
                    // Asks the platform Geocoder for at most one result, in the device locale.
                    List<Address> list = new Geocoder(ServiceLocator.getContext(), Locale.getDefault())
                            .getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (list != null && list.size() != 0) {
                        // For example, a thoroughfare "Main St" with subThoroughfare "5" gives
                        // "Main St, 5"; without a thoroughfare, text stays null and the next
                        // provider is tried.
                        text = join(list.get(0).getThoroughfare(), list.get(0).getSubThoroughfare());
                        city = list.get(0).getLocality();
                    }
                } else if ("OSM".equals(provider)) {
                    OSMApi.Result r = ServiceLocator.getOsmApi().reverse(latLng.latitude, latLng.longitude,
                            Locale.getDefault().getLanguage());
                    if (r != null && r.address != null) {
                        text = join(r.address.road, r.address.houseNumber);
                        // Falls back from city to town to village; if all three are absent the
                        // city stays null, and the address is still returned.
                        city = r.address.city != null ? r.address.city
                                : r.address.town != null ? r.address.town : r.address.village;
                    }
                } else if ("Yandex".equals(provider)) {
                    // Yandex expects longitude first, so lat 55.75 and lng 37.62 are sent as
                    // "37.62,55.75".
                    YaApi.Result r = ServiceLocator.getYandexApi().geocode(latLng.longitude + "," + latLng.latitude,
                            Locale.getDefault().getLanguage());
                    if (r != null && r.response != null && r.response.collection != null
                            && r.response.collection.featureMember != null
                            && r.response.collection.featureMember.size() != 0) {
                        // Only the first feature member is read; a null geoObject there throws and
                        // is handled below as a provider failure.
                        text = r.response.collection.featureMember.get(0).geoObject.name;
                        city = r.response.collection.featureMember.get(0).geoObject.description;
                    }
                }
                // Only a street text ends the search; a city alone is not enough.
                if (text != null) {
                    WS_Address address = new WS_Address(latLng, null);
                    address.formatted = text;
                    address.cityName = city;
                    return address;
                }
            } catch (Exception e) {
                // Any exception, network errors included, is logged with the provider name, and
                // the loop moves on to the next provider.
                Log.w(TAG, provider + " failed", e);
            }
        }
        // Reached when every provider has been tried without a street, or when the array is empty.
        return null;
    }

    /**
     * Street and house as "street, house"; null without a street.
     */
    private static String join(String street, String house) {
        // A house number without a street is dropped, because null here makes find try the next
        // provider.
        if (street == null) return null;
        return house == null ? street : street + ", " + house;
    }
}
