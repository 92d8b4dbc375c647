package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the QIWI payment was confirmed.
 */
public class BusPaymentQiwiConfirmed {}
