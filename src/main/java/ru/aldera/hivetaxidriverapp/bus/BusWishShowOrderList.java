package ru.aldera.hivetaxidriverapp.bus;

/**
 * Show the orders list of this type.
 */
public class BusWishShowOrderList {
    public int orderType;

    public BusWishShowOrderList(int orderType) { this.orderType = orderType; }
}
