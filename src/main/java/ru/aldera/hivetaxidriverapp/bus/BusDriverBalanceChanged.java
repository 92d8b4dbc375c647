package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the driver's balance was reloaded.
 */
public class BusDriverBalanceChanged {}
