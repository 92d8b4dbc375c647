package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: refresh the option drawer.
 */
public class BusUpdateOptionDrawer {}
