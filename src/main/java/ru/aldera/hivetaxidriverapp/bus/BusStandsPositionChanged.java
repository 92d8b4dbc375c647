package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the taxi-stand queue position changed.
 */
public class BusStandsPositionChanged {}
