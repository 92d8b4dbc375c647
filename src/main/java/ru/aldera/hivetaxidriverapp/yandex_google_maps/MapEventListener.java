/*
 * Forwards every scroll and every zoom of the osmdroid map to FOsmMaps.saveMapCenter, so the
 * fragment's stored centre follows the map whichever gesture moved it.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;

/**
 * Each scroll or zoom of the osmdroid map stores its new centre.
 */
class MapEventListener implements MapListener {
    private final FOsmMaps fragment;

    MapEventListener(FOsmMaps fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onScroll(ScrollEvent event) {
        fragment.saveMapCenter();
        return false;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {
        fragment.saveMapCenter();
        return false;
    }
}
