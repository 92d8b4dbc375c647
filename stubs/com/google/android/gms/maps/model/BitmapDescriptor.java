// Stand-in for the Google Maps SDK's BitmapDescriptor: the SDK build served here is AndroidX-only; a
// marker icon handle from BitmapDescriptorFactory. Nothing is drawn, so it holds nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
