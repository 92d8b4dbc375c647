/*
 * Builds the Stands.get request with no params; the reply is parsed into WSStandsGet.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSStandsGet$Request extends WSRequest {

    public WSStandsGet$Request() {
        super("Stands.get", "1.0");
    }

    @Override
    public Class getHandlerClass() {
        return WSStandsGet.class;
    }
}
