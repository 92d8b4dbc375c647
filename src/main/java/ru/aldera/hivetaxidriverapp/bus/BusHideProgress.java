package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: hide the progress overlay.
 */
public class BusHideProgress {}
