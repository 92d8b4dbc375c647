package ru.aldera.hivetaxidriverapp.bus;

/**
 * The WebSocket connection state changed (5 = authorised).
 */
public class BusConnectionStateChanged {
    public int connectionState;

    public BusConnectionStateChanged(int connectionState) { this.connectionState = connectionState; }
}
