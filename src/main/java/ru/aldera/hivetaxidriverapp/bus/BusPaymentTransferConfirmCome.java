package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: the transfer confirmation was accepted.
 */
public class BusPaymentTransferConfirmCome {}
