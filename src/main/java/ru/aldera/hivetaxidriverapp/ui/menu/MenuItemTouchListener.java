/*
 * Drives the press highlight and click of one menu item, whose parent's first child is its
 * background: ACTION_DOWN clears every highlight, then shows this one; ACTION_UP calls
 * handleMenuClick.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusClearDownMenu;

class MenuItemTouchListener implements View.OnTouchListener {
    final MenuFragment fragment;

    MenuItemTouchListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final ViewGroup group = (ViewGroup)v.getParent();
        final View backgroundView = group.getChildAt(0);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Otto delivers posts on the calling thread, so the clear pass ends before this
                // background is shown.
                App.instance.getBus().post(new BusClearDownMenu());
                backgroundView.setVisibility(View.VISIBLE);
                break;
            }

            case MotionEvent.ACTION_UP: {
                fragment.handleMenuClick(v);
                break;
            }

            default:
                break;
        }

        // Consuming every event keeps ACTION_UP coming after ACTION_DOWN.
        return true;
    }
}
