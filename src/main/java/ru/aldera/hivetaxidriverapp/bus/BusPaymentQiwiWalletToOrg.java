package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the QIWI wallet top-up was accepted.
 */
public class BusPaymentQiwiWalletToOrg {}
