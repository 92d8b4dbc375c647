/*
 * Builds the Stands.unregister request with no params, so no stand id is sent; the reply is parsed
 * into WSStandsUnregister.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSStandsUnregister$Request extends WSRequest {

    public WSStandsUnregister$Request() {
        super("Stands.unregister", "1.0");
    }

    @Override
    public Class getHandlerClass() {
        return WSStandsUnregister.class;
    }
}
