/*
 * Builds the Shift.end request with no params; the reply is parsed into WSShiftEnd.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSShiftEnd$Request extends WSRequest {

    public WSShiftEnd$Request() {
        super("Shift.end", "1.0");
    }

    @Override
    public Class getHandlerClass() {
        return WSShiftEnd.class;
    }
}
