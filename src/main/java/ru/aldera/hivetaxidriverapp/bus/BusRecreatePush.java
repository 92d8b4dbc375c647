package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the push list must be rebuilt.
 */
public class BusRecreatePush {}
