/*
 * Builds the Connect.withClient request (version 1.0), whose params name a contact and an order.
 * The reply comes back as WSConnectWithClient.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;

public class WSConnectWithClient$Request extends WSRequest {

    public WSConnectWithClient$Request(WS_Contact contact, long orderId) {
        super("Connect.withClient", "1.0");
        params = new RParams(contact, orderId);
    }

    @Override
    public Class getHandlerClass() {
        // WSConnector maps this request's id to this class and parses the reply carrying that id
        // into it.
        return WSConnectWithClient.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("contact")
        WS_Contact contact;
        @SerializedName("orderId")
        long orderId;

        RParams(WS_Contact contact, long orderId) {
            this.contact = contact;
            this.orderId = orderId;
        }
    }
}
