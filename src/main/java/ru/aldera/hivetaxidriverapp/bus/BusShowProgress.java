package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: show the progress overlay.
 */
public class BusShowProgress {}
