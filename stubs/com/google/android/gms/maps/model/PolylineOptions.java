// Stand-in for the Google Maps SDK's PolylineOptions: the SDK build served here is AndroidX-only; only
// the members this app calls, plus getPoints for the map stand-in. Width, colour and z-index only
// affect drawing, which this plain map does not do.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
