package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the driver asked for the work pop-up.
 */
public class BusWorkPopup {}
