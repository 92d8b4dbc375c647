/*
 * Builds an Address.findAddress call at version 1.0 that sends the search text, findAt and a
 * position, and names WSAddressFindAddress as its handler class.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_Position;

public class WSAddressFindAddress$Request extends WSRequest {

    public WSAddressFindAddress$Request(String text, long findAt, WS_Position position) {
        super("Address.findAddress", "1.0");
        // Sets the params field inherited from WSRequest to this call's arguments.
        params = new RParams(text, findAt, position);
    }

    @Override
    public Class getHandlerClass() {
        return WSAddressFindAddress.class;
    }

    /**
     * Gson writes these fields under the keys text, findAt and position; renaming a field keeps
     * its key, but changing a SerializedName changes the JSON sent.
     */
    static class RParams extends WSRequest$Params {
        @SerializedName("text")
        String text;
        @SerializedName("findAt")
        long findAt;
        @SerializedName("position")
        WS_Position position;

        RParams(String text, long findAt, WS_Position position) {
            this.text = text;
            this.findAt = findAt;
            this.position = position;
        }
    }
}
