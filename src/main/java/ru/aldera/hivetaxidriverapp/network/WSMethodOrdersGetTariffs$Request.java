/*
 * Builds the Orders.getTariffs request (version 1.0), which has no params; its reply is parsed
 * into WSMethodOrdersGetTariffs.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSMethodOrdersGetTariffs$Request extends WSRequest {

    public WSMethodOrdersGetTariffs$Request() {
        super("Orders.getTariffs", "1.0");
    }

    @Override
    public Class getHandlerClass() {
        return WSMethodOrdersGetTariffs.class;
    }
}
