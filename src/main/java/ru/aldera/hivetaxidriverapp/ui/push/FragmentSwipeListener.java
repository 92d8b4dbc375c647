package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

/**
 * Passes row taps of the swipe list to its fragment.
 */
class FragmentSwipeListener implements SwipeItemListener {
    final RecyclerListFragment fragment;

    FragmentSwipeListener(RecyclerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemViewClicked(View v, boolean pinned) {
        fragment.onChildClicked(v);
    }
}
