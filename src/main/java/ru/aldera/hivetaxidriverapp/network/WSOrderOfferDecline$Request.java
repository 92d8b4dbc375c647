/*
 * Builds the Order.offerDecline request (version 1.0), which refuses an offer by its string id.
 * The reply is parsed into WSOrderOfferDecline.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSOrderOfferDecline$Request extends WSRequest {

    public WSOrderOfferDecline$Request(String offerId) {
        super("Order.offerDecline", "1.0");
        params = new RParams(offerId);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderOfferDecline.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * Gson leaves this field out when it is null.
         */
        @SerializedName("offerId")
        String offerId;

        RParams(String offerId) {
            this.offerId = offerId;
        }
    }
}
