package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: leave the push page.
 */
public class BusPushLeft {}
