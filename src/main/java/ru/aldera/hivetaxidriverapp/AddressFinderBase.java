package ru.aldera.hivetaxidriverapp;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusFetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

public abstract class AddressFinderBase extends BaseButterFragment
{
    public String address;

    /**
     * Получить адрес по координатам, указанным на карте
     *
     * @param latLng  координаты
     */
    public void fetchNearestAddress(final LatLng latLng, final String address)
    {
        // The address is stored before the coordinate check, so it is kept even when no request is
        // sent.
        this.address = address;
        final double lat = (latLng == null ? 0.0 : latLng.latitude);
        final double lon = (latLng == null ? 0.0 : latLng.longitude);
        // A latitude or longitude of exactly 0.0 counts as missing. Points on the equator or prime
        // meridian are therefore never looked up.
        if (lat == 0.0 || lon == 0.0) {
            // Если координаты некорректны - ничего не делаем
            return;
        }
        WSAddressFindNearest.request(lat, lon);
    }

    /**
     * Пришёл ответ на запрос кандидатов на ближайший адрес
     *
     * @param busAddressFindNearest  ответ с адресными записями
     */
    @SuppressWarnings("unused")
    public void onBusAddressFindNearest(final BusAddressFindNearest busAddressFindNearest)    // Пришёл ответ на определение ближайших адресов
    {
        LocationProvider locationProvider = App.instance.getLocationSource();
        // With no location source, the reply is dropped silently.
        if (locationProvider == null) {
            return;
        }
        LatLng latLng = locationProvider.getLatLng();
        if (latLng == null) {
            // A toast reports that there is no satellite fix, and no address is resolved.
            App.instance.getBus().post(new BusShowToast(ServiceLocator.getContext().getResources().getString(R.string.no_connection_with_satellites)));
        }
        else {
            // Если сервер не вернул адрес - определяем его по координатам
            List<WS_Address> addr_array = busAddressFindNearest.result;
            // A null or empty reply falls back to local reverse geocoding of the current position.
            if (addr_array == null || addr_array.size() == 0) {
                requestAddressFromCoords(latLng);
            }
            else {
                // Only the first candidate is used; any others are ignored.
                onAddressResolved(addr_array.get(0));
            }
        }
    }

    /**
     * Получение адреса по координатам
     *
     * @param latLng  координаты
     */
    public void requestAddressFromCoords(LatLng latLng)
    {
        final Intent intent = new Intent(App.instance, FetchAddressIntentService.class);
        intent.putExtra("lat", latLng.latitude);
        intent.putExtra("lon", latLng.longitude);
        App.instance.startService(intent);
    }

    /**
     * The address the device's geocoder found for requestAddressFromCoords; none is dropped.
     * Subclasses subscribe to it, as to onBusAddressFindNearest.
     */
    public void onBusFetchAddressIntentService(final BusFetchAddressIntentService busFetchAddressIntentService)
    {
        if (busFetchAddressIntentService.wsAddress != null) {
            onAddressResolved(busFetchAddressIntentService.wsAddress);
        }
    }

    /**
     * Called with the chosen address record; subclasses decide how to show it.
     */
    public abstract void onAddressResolved(WS_Address address);
}
