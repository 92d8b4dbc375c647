package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the driver asked to finish work.
 */
public class BusWorkFinish {}
