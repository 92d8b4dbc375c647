package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import com.google.android.gms.maps.model.LatLng;

import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AdressMapsAbstract;

/**
 * Implemented by the screen that holds a map fragment (its parent fragment or its activity).
 */
public interface MapCallbacks {

    /**
     * The address-editing activity behind the map, or null when the host is not one.
     */
    AdressMapsAbstract getMapsHost();

    /**
     * The map has settled on a new centre.
     */
    void onMapCenterChanged(LatLng latLng);

    void onMapLoaded();

    /**
     * The map cannot show what it was asked for (no order, no location fix, a failed route).
     */
    void onMapUnavailable();
}
