package ru.aldera.hivetaxidriverapp.bus;

/**
 * An order left a list; channel is the list type it was removed from.
 */
public class BusOrderRemoved {
    public long orderId;
    public boolean finishRequested;
    public int channel;

    public BusOrderRemoved(long orderId, boolean finishRequested, int channel) { this.orderId = orderId; this.finishRequested = finishRequested; this.channel = channel; }
}
