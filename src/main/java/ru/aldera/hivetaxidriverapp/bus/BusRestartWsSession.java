package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the server asked for a new WebSocket session.
 */
public class BusRestartWsSession {}
