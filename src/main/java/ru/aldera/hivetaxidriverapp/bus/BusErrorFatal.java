package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the session configs came back empty.
 */
public class BusErrorFatal {}
