package ru.aldera.hivetaxidriverapp.ui.order;

/**
 * One row of an editable route list: its id (-1000 marks the trailing "add address" row) and the
 * address text.
 */
public class OrderAddressItem {
    public final long id;
    public final String title;
    public final int viewType = 0;

    public OrderAddressItem(long id, String title) {
        this.id = id;
        this.title = title;
    }
}
