/*
 * Posts BusDownDragle(true) on the app bus when a finger goes down on a row's drag handle. It
 * returns false, so the touch is not consumed and the rest of the gesture still reaches other
 * handlers.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.MotionEvent;
import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusDownDragle;

class DragTouchListener implements View.OnTouchListener {
    final AddressItemViewHolder holder;

    DragTouchListener(AddressItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            App.instance.getBus().post(new BusDownDragle(true));
        }
        return false;
    }
}
