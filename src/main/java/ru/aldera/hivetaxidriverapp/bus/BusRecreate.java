package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: recreate the work screen.
 */
public class BusRecreate {}
