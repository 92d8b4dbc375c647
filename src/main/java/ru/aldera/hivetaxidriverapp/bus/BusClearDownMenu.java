package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: a touch outside the menu item asks the menu to close its drop-down.
 */
public class BusClearDownMenu {}
