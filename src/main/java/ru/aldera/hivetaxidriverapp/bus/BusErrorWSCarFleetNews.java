package ru.aldera.hivetaxidriverapp.bus;

/**
 * The news request failed with this message.
 */
public class BusErrorWSCarFleetNews {
    public String message;

    public BusErrorWSCarFleetNews(String message) { this.message = message; }
}
