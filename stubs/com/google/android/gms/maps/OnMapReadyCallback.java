// Stand-in for the Google Maps SDK's OnMapReadyCallback: the SDK build served here is AndroidX-only.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
