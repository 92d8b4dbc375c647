package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.view.View;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * A tap on the osmdroid map closes the open marker titles.
 */
class MapClickListener implements View.OnClickListener {
    private final FOsmMaps fragment;

    MapClickListener(FOsmMaps fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InfoWindow.closeAllInfoWindowsOn((MapView) v);
    }
}
