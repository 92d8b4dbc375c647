/*
 * On any touch of the view it is attached to, re-enables dragging of the order-info sliding panel.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.MotionEvent;
import android.view.View;

class MapTouchEnableAltListener implements View.OnTouchListener {
    final V3FOrderInfo info;

    MapTouchEnableAltListener(V3FOrderInfo info) {
        this.info = info;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        info.slidingPanel.setTouchEnabled(true);
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}
