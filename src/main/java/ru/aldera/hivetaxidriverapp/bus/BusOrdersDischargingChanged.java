package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the orders-discharging flag changed on the server.
 */
public class BusOrdersDischargingChanged {}
