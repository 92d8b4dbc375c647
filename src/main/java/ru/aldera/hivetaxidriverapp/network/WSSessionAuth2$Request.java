/*
 * Builds the Session.auth2 request with a WSSessionAuth2$Request$AParams params object; the reply
 * is parsed into WSSessionAuth2.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSSessionAuth2$Request extends WSRequest {

    public WSSessionAuth2$Request() {
        super("Session.auth2", "1.0");
        params = new WSSessionAuth2$Request$AParams();
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionAuth2.class;
    }
}
