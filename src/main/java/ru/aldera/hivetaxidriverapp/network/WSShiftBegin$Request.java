/*
 * Builds the Shift.begin request with a WSShiftBegin$Request$ShiftBeginParams params object; the
 * reply is parsed into WSShiftBegin.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSShiftBegin$Request extends WSRequest {

    public WSShiftBegin$Request() {
        super("Shift.begin", "1.0");
        params = new WSShiftBegin$Request$ShiftBeginParams();
    }

    @Override
    public Class getHandlerClass() {
        return WSShiftBegin.class;
    }
}
