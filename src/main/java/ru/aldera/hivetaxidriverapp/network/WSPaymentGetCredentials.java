/*
 * Asks the server for payment credentials. Once a reply with a result arrives, it publishes the
 * organisation id and its list of values on the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;

public class WSPaymentGetCredentials extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentGetCredentials$Request());
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();

        // A reply with no result posts nothing beyond the progress event.
        if (result == null)
            return;

        App.instance.getBus().post(new PaymentCredentialsCome(result));
    }

    @SerializedName("result")
    public Payments result;

    /**
     * The organisation that takes payments and the wallet phones it offers.
     */
    public static class Payments {
        /**
         * The id and the values are parsed into one object, so the bus event carries both
         * together.
         */
        @SerializedName("orgId")
        public long orgId;
        @SerializedName("values")
        public ArrayList<String> values;
    }
}
