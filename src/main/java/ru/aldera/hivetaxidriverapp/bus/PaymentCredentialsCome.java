/*
 * Bus event carrying a WSPaymentGetCredentials.Payments value, kept by reference in a public field
 * for subscribers.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;

/**
 * Payment credentials from the server.
 */
public class PaymentCredentialsCome {
    public WSPaymentGetCredentials.Payments payments;

    public PaymentCredentialsCome(WSPaymentGetCredentials.Payments payments) { this.payments = payments; }
}
