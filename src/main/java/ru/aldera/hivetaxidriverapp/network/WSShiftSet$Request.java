/*
 * Builds the Shift.set request, which sends one statusId under params; the reply is parsed into
 * WSShiftSet.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSShiftSet$Request extends WSRequest {

    /**
     * The status id is sent as given, and no range check is made here.
     */
    public WSShiftSet$Request(int statusId) {
        super("Shift.set", "1.0");
        params = new RParams(statusId);
    }

    @Override
    public Class getHandlerClass() {
        return WSShiftSet.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("statusId")
        int statusId;

        RParams(int statusId) {
            this.statusId = statusId;
        }
    }
}
