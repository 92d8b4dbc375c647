/*
 * AutoOffer.setMaxRadius call at version 1.0 that sends a radius under the key radius;
 * WSAutoOfferSetMaxRadius is its handler class.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSAutoOfferSetMaxRadius$Request extends WSRequest {

    public WSAutoOfferSetMaxRadius$Request(Integer radius) {
        super("AutoOffer.setMaxRadius", "1.0");
        params = new RParams(radius);
    }

    @Override
    public Class getHandlerClass() {
        return WSAutoOfferSetMaxRadius.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * A boxed Integer, so the caller may pass null here, unlike the primitive fields of the
         * other requests.
         */
        @SerializedName("radius")
        Integer radius;

        RParams(Integer radius) {
            this.radius = radius;
        }
    }
}
