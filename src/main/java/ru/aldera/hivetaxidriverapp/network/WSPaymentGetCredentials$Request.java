/*
 * Builds the Payment.getCredentials request (version 1.0), which has no params; its reply is
 * parsed into WSPaymentGetCredentials.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSPaymentGetCredentials$Request extends WSRequest {

    public WSPaymentGetCredentials$Request() {
        super("Payment.getCredentials", "1.0");
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentGetCredentials.class;
    }
}
