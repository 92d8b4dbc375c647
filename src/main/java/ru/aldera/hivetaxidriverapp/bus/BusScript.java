/*
 * Event carrying one script body string in a final field, readable only through getBody.
 */
package ru.aldera.hivetaxidriverapp.bus;

@SuppressWarnings("UnusedDeclaration")
public class BusScript {
    private final String body;

    public String getBody() {
        return body;
    }

    public BusScript(String body) {
        this.body = body;
    }
}
