package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the free-ride order submit got its reply.
 */
public class BusOrdersSubmit {}
