package ru.aldera.hivetaxidriverapp.bus;

/**
 * Remove the address row at position.
 */
public class BusRemoveItemAddList {
    public int position;

    public BusRemoveItemAddList(int position) { this.position = position; }
}
