package ru.aldera.hivetaxidriverapp.ui.push;

/**
 * An item of the swipeable list: its row type, stable id, and whether it is pinned open.
 */
public abstract class SwipeItemBase {

    public abstract int getViewType();

    public abstract long getItemId();

    public abstract boolean isPinned();

    public abstract void setPinned(boolean pinned);
}
