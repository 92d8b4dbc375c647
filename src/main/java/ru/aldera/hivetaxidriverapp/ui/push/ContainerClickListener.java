/*
 * Forwards a tap on a row's container to the adapter as a deselection, passing the tapped view.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

/**
 * A tap on a row's swipeable container.
 */
class ContainerClickListener implements View.OnClickListener {
    final SwipeItemAdapter adapter;

    ContainerClickListener(SwipeItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemDeselected(v);
    }
}
