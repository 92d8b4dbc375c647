package ru.aldera.hivetaxidriverapp.bus;

/**
 * Show this order; orderType is its list type.
 */
public class BusWishShowOrder {
    public long orderId;
    public int orderType;

    public BusWishShowOrder(long orderId, int orderType) { this.orderId = orderId; this.orderType = orderType; }
}
