package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the shift status in DriverState changed.
 */
public class BusShiftStatusChanged {}
