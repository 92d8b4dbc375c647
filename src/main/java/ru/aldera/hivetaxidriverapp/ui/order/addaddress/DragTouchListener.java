/*
 * Touch listener on a row's drag handle. On ACTION_DOWN it posts BusDownDragle(true), which lets
 * FFreeRideAdress start drags on move. Returning false leaves the touch to other handlers.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.MotionEvent;
import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusDownDragle;

class DragTouchListener implements View.OnTouchListener {
    final AddressViewHolder holder;

    DragTouchListener(AddressViewHolder holder) {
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
