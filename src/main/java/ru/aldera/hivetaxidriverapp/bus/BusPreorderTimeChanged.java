package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: a preorder's time changed.
 */
public class BusPreorderTimeChanged {}
