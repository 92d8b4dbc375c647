package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the driver, shift or counters in DriverState changed.
 */
public class BusDriverInfoChanged {}
