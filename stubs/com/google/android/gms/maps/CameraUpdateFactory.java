// Stand-in for the Google Maps SDK's CameraUpdateFactory: the SDK build served here is AndroidX-only;
// only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** Width in pixels of the whole world at zoom 0 (one 256-pixel tile). */
    private static final double WORLD_PIXELS = 256.0;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition camera) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return camera;
            }
        };
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return CameraPosition.builder(current).target(target).build();
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return CameraPosition.builder(current).zoom(zoom).build();
            }
        };
    }

    /**
     * Centres the bounds with tilt and bearing 0, at the largest zoom at which they fit in a
     * width x height view less the padding on each side (Web Mercator).
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                double west = bounds.southwest.longitude;
                double east = bounds.northeast.longitude;
                double lngSpan = (east >= west ? east - west : east - west + 360.0) / 360.0;
                double latSpan = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
                double usableWidth = Math.max(1, width - 2 * padding);
                double usableHeight = Math.max(1, height - 2 * padding);
                double zoom = MAX_ZOOM;
                if (lngSpan > 0) {
                    zoom = Math.min(zoom, log2(usableWidth / (WORLD_PIXELS * lngSpan)));
                }
                if (latSpan > 0) {
                    zoom = Math.min(zoom, log2(usableHeight / (WORLD_PIXELS * latSpan)));
                }
                float z = (float) Math.max(MIN_ZOOM, zoom);
                return new CameraPosition(bounds.getCenter(), z, 0, 0);
            }
        };
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
