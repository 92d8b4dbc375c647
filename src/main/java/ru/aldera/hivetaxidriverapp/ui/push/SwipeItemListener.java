package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

/**
 * Told when a row of the swipe list is tapped; pinned is true for a tap on the row itself.
 */
interface SwipeItemListener {
    void onItemViewClicked(View v, boolean pinned);
}
