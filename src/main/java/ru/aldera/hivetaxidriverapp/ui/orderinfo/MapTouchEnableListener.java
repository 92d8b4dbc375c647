/*
 * On every touch of the view it is attached to, switches dragging of the order-info sliding panel
 * back on.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.MotionEvent;
import android.view.View;

class MapTouchEnableListener implements View.OnTouchListener {
    final V3FOrderInfo info;

    MapTouchEnableListener(V3FOrderInfo info) {
        this.info = info;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        info.slidingPanel.setTouchEnabled(true);
        // Returning false does not consume the event, so normal touch handling continues.
        return false;
    }
}
