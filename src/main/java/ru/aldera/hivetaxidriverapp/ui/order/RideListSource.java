package ru.aldera.hivetaxidriverapp.ui.order;

/**
 * The rows behind a draggable route list.
 */
public abstract class RideListSource {

    public abstract int getCount();

    public abstract OrderAddressItem getItem(int i);

    public abstract void moveItem(int fromPosition, int toPosition);
}
