package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: open the map to add an address.
 */
public class BusShowFMapAddEditAdress {}
