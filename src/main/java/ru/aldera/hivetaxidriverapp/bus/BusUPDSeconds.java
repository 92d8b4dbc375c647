package ru.aldera.hivetaxidriverapp.bus;

/**
 * Timer event, posted once a second.
 */
public class BusUPDSeconds {}
