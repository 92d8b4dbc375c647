/*
 * Forwards a tap on a whole row to the adapter as a selection, passing the tapped view.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

/**
 * A tap on a whole row.
 */
class ItemClickListener implements View.OnClickListener {
    final SwipeItemAdapter adapter;

    ItemClickListener(SwipeItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemSelected(v);
    }
}
