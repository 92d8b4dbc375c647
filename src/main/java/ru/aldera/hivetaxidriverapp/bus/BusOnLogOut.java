package ru.aldera.hivetaxidriverapp.bus;

/**
 * The server logged the driver out with this message.
 */
public class BusOnLogOut {
    public String message;

    public BusOnLogOut(String message) { this.message = message; }
}
