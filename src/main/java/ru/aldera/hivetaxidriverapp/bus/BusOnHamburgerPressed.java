package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the menu (hamburger) control was pressed.
 */
public class BusOnHamburgerPressed {}
