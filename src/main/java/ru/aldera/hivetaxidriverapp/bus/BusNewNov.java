package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: open the news list.
 */
public class BusNewNov {}
