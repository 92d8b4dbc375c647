/*
 * Builds the Order.offerAccept request (version 1.0), which answers an offer by its string id. The
 * reply is parsed into WSOrderOfferAccept.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSOrderOfferAccept$Request extends WSRequest {

    public WSOrderOfferAccept$Request(String offerId) {
        super("Order.offerAccept", "1.0");
        params = new RParams(offerId);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderOfferAccept.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * Gson omits this field from the JSON when it is null.
         */
        @SerializedName("offerId")
        String offerId;

        RParams(String offerId) {
            this.offerId = offerId;
        }
    }
}
