package ru.aldera.hivetaxidriverapp.bus;

/**
 * Отключить включить GPS
 */
public class BusRestartGPS {
}
