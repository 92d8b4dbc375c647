/*
 * Swipe result action that, after the default handling, unpins the row at the given position and
 * redraws it.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;

/**
 * Any other swipe result closes a pinned row again.
 */
class PinSwipeAction extends SwipeResultActionDefault {
    private SwipeItemAdapter adapter;
    private final int position;

    PinSwipeAction(SwipeItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected void onPerformAction() {
        super.onPerformAction();
        SwipeItemBase item = adapter.dataSource.getItem(position);
        if (item.isPinned()) {
            item.setPinned(false);
            // notifyItemChanged runs only when the pinned flag actually changed.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onCleanUp() {
        super.onCleanUp();
        // Drops the adapter reference once the library has finished with this action.
        adapter = null;
    }
}
