/*
 * Builds the Stands.register request, which names one stand by id; the reply is parsed into
 * WSStandsRegister.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSStandsRegister$Request extends WSRequest {

    /**
     * A WS_TaxiStand built from a name alone keeps id -1, and that id would be sent unchanged.
     */
    public WSStandsRegister$Request(long id) {
        super("Stands.register", "1.0");
        params = new RParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSStandsRegister.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("id")
        long id;

        RParams(long id) {
            this.id = id;
        }
    }
}
