package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Marker taps keep the map's own behaviour (the marker's title is shown).
 */
class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    private final FGoogleMaps fragment;

    MarkerClickListener(FGoogleMaps fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
