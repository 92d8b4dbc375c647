/*
 * Forwards a tap to FGoogleMaps.updUIMapType. DebouncingOnClickListener drops a tap that arrives
 * right after a handled one, so a quick double tap runs it once.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the style button that forwards to FGoogleMaps.updUIMapType.
 */
class MapTypeClickListener extends DebouncingOnClickListener {
    final FGoogleMaps_ViewBinding binding;
    final FGoogleMaps target;

    MapTypeClickListener(FGoogleMaps_ViewBinding binding, FGoogleMaps target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.updUIMapType();
    }
}
