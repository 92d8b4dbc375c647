package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the late-arrival time was accepted by the server.
 */
public class BusOrderLateArrival {}
