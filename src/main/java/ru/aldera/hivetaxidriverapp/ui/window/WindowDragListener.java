/*
 * Moves the TaximetrWindow overlay with the finger and turns a short touch into a tap. On down it
 * records the window offsets and the raw touch point; each move sets the offsets to the start plus
 * finger travel, saves and applies them, and clears owner.dragging once travel reaches 3 px on
 * either axis. On up, a tap opens AWindowBox when freeTime is 0 and otherwise shows a toast with
 * the tt_info_error_idle string and the formatted free time.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.MotionEvent;
import android.view.View;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.util.FormatUtils;

class WindowDragListener implements View.OnTouchListener {
    final TaximetrWindow owner;
    private int startX;
    private int startY;
    private float startRawX;
    private float startRawY;


    WindowDragListener(TaximetrWindow owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // dragging starts true, so a touch with no move events counts as a tap.
                owner.dragging = true;
                startX = owner.layoutParams.x;
                startY = owner.layoutParams.y;
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                try {
                    // Travel is measured from the start of the touch, not the last event: a finger
                    // 40 px right and 10 px up of its start gives x = startX + 40 and y = startY -
                    // 10.
                    owner.layoutParams.x = startX + (int) (event.getRawX() - startRawX);
                    owner.layoutParams.y = startY + (int) (event.getRawY() - startRawY);
                    owner.savePosition();
                    owner.windowManager.updateViewLayout(owner.rootLayout, owner.layoutParams);
                    // Travel on both axes is checked: less than 3 px on each still counts as a tap.
                    owner.dragging = Math.abs((int) (event.getRawX() - startRawX)) < 3
                            && Math.abs((int) (event.getRawY() - startRawY)) < 3;
                } catch (Exception ex) {
                    return false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (owner.dragging) {
                    if (owner.freeTime == 0 ) {
                        AWindowBox.startWindowBox(owner.context, owner.orderId, owner.foregroundPackage);
                    }
                    else
                        // сейчас простоя нет
                        owner.showToast(String.format("%s %s", owner.context.getString(R.string.tt_info_error_idle), FormatUtils.formatDuration(owner.freeTime)));
                }

                return true;

        }
        return false;
    }
}
