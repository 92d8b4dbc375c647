/*
 * Builds the Connect.withDispatcher request (version 1.0), whose params carry a contact and the
 * driver id. The reply is parsed into WSConnectWithDispatcher.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;

public class WSConnectWithDispatcher$Request extends WSRequest {

    public WSConnectWithDispatcher$Request(WS_Contact contact, long driverId) {
        super("Connect.withDispatcher", "1.0");
        params = new RParams(contact, driverId);
    }

    @Override
    public Class getHandlerClass() {
        return WSConnectWithDispatcher.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("contact")
        WS_Contact contact;
        @SerializedName("driverId")
        long driverId;

        RParams(WS_Contact contact, long driverId) {
            this.contact = contact;
            this.driverId = driverId;
        }
    }
}
