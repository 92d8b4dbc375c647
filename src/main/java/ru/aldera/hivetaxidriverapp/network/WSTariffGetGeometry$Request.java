/*
 * Builds the Tariff.getGeometry request for one tariff id; the reply is parsed into
 * WSTariffGetGeometry.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSTariffGetGeometry$Request extends WSRequest {

    /**
     * The id is sent as a JSON number under params.id.
     */
    public WSTariffGetGeometry$Request(long id) {
        super("Tariff.getGeometry", "1.0");
        params = new RParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSTariffGetGeometry.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("id")
        long id;

        RParams(long id) {
            this.id = id;
        }
    }
}
