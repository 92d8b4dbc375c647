package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: asks the work screen and the service to shut the app down.
 */
public class BusCloseApp {}
