package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the stored pushes changed.
 */
public class BusUpdatePush {}
