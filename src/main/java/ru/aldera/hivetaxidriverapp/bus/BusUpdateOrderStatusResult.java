package ru.aldera.hivetaxidriverapp.bus;

/**
 * Reply to an order action; ignored holds the action ("complete") or null.
 */
public class BusUpdateOrderStatusResult {
    public String ignored;
    public long orderId;

    public BusUpdateOrderStatusResult(String ignored, long orderId) { this.ignored = ignored; this.orderId = orderId; }
}
