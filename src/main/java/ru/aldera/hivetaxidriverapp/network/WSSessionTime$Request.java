/*
 * Builds the Session.time request with no params; the reply is parsed into WSSessionTime.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSSessionTime$Request extends WSRequest {

    public WSSessionTime$Request() {
        super("Session.time", "1.0");
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionTime.class;
    }
}
