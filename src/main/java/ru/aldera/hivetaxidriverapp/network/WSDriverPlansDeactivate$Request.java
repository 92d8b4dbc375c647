/*
 * Builds the DriverPlans.deactivate request (version 1.0). It names what to end by activationId
 * rather than by plan id, and its reply is parsed into WSDriverPlansDeactivate.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSDriverPlansDeactivate$Request extends WSRequest {

    public WSDriverPlansDeactivate$Request(String activationId) {
        super("DriverPlans.deactivate", "1.0");
        params = new RParams(activationId);
    }

    @Override
    public Class getHandlerClass() {
        return WSDriverPlansDeactivate.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * Gson leaves this field out of the JSON when it is null.
         */
        @SerializedName("activationId")
        String activationId;

        RParams(String activationId) {
            this.activationId = activationId;
        }
    }
}
