/*
 * Passes each touch on the style button, with its view and event, to FOsmMaps.updUIMapType and
 * returns that result, so the fragment decides whether the touch is consumed.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the style button go to FOsmMaps.updUIMapType.
 */
class MapTypeTouchListener implements View.OnTouchListener {
    final FOsmMaps_ViewBinding binding;
    final FOsmMaps target;

    MapTypeTouchListener(FOsmMaps_ViewBinding binding, FOsmMaps target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return target.updUIMapType(v, event);
    }
}
