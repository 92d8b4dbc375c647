/*
 * Builds the DriverPlans.activate request (version 1.0) for one plan id. The reply is parsed into
 * WSDriverPlansActivate.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSDriverPlansActivate$Request extends WSRequest {

    public WSDriverPlansActivate$Request(String planId) {
        super("DriverPlans.activate", "1.0");
        params = new RParams(planId);
    }

    @Override
    public Class getHandlerClass() {
        return WSDriverPlansActivate.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * Gson leaves a null planId out, so the params object would then go out as {}.
         */
        @SerializedName("planId")
        String planId;

        RParams(String planId) {
            this.planId = planId;
        }
    }
}
