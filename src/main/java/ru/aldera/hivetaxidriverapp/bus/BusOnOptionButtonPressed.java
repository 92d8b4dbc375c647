package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the option control was pressed.
 */
public class BusOnOptionButtonPressed {}
