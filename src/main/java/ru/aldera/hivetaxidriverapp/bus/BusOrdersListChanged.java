package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the order lists in OrderManager changed.
 */
public class BusOrdersListChanged {}
