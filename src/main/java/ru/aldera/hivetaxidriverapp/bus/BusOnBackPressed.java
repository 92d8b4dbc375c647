package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the back control was pressed.
 */
public class BusOnBackPressed {}
