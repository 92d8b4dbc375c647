/*
 * Account.getBalance request at version 1.0 with no params, paired with the WSAccountGetBalance
 * handler class.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSAccountGetBalance$Request extends WSRequest {

    public WSAccountGetBalance$Request() {
        super("Account.getBalance", "1.0");
    }

    @Override
    public Class getHandlerClass() {
        return WSAccountGetBalance.class;
    }
}
