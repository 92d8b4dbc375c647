/*
 * Builds the Session.authTime request with no params; the reply is parsed into WSSessionAuthTime.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSSessionAuthTime$Request extends WSRequest {

    public WSSessionAuthTime$Request() {
        super("Session.authTime", "1.0");
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionAuthTime.class;
    }
}
