package ru.aldera.hivetaxidriverapp.bus;

/**
 * Reply to a route edit; status is true on success.
 */
public class BusOrderEditRoute {
    public boolean status;

    public BusOrderEditRoute(boolean status) { this.status = status; }
}
