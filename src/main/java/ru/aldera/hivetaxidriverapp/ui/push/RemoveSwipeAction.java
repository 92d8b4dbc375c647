/*
 * Swipe result action that lets the row move to the swiped side, then marks the item at the given
 * position pinned and redraws it.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;

/**
 * A left swipe leaves the row slid open (pinned) so its remove button shows.
 */
class RemoveSwipeAction extends SwipeResultActionMoveToSwipedDirection {
    private SwipeItemAdapter adapter;
    private final int position;

    RemoveSwipeAction(SwipeItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected void onPerformAction() {
        super.onPerformAction();
        SwipeItemBase item = adapter.dataSource.getItem(position);
        // An already pinned item is left as is, so a repeated swipe does not rebind the row.
        if (!item.isPinned()) {
            item.setPinned(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onCleanUp() {
        super.onCleanUp();
        // Releases the adapter after the library cleans up the action.
        adapter = null;
    }
}
