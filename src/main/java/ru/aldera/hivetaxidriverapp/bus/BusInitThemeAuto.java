package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the automatic day/night theme should be re-applied.
 */
public class BusInitThemeAuto {}
