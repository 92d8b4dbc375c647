/*
 * Sends each touch on the view it is attached to to FOsmMaps.onToushMap and returns that result,
 * so the fragment decides whether the touch is consumed.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the map overlay go to FOsmMaps.onToushMap.
 */
class MapTouchListener implements View.OnTouchListener {
    final FOsmMaps_ViewBinding binding;
    final FOsmMaps target;

    MapTouchListener(FOsmMaps_ViewBinding binding, FOsmMaps target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return target.onToushMap(v, event);
    }
}
