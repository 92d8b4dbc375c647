package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import com.google.android.gms.maps.GoogleMap;

/**
 * The my-location button ends the user's map gesture, so the camera follows the car again.
 */
class Vertex implements GoogleMap.OnMyLocationButtonClickListener {
    private final FGoogleMaps fragment;

    Vertex(FGoogleMaps fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        fragment.userMoving = false;
        // false lets the map move the camera to the location itself.
        return false;
    }
}
