/*
 * Asks the server to connect the driver with an order's client using the first stored contact. It
 * shows a confirmation toast when the reply has no error.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;

public class WSConnectWithClient extends WSMessage {

    public WSConnectWithClient() {}

    @Override public void handle() {
        super.handle();
        if (error == null) {
            App.instance.getBus().post(new BusShowToast(
                    App.instance.getString(R.string.client_connection_request_sent)));
        }
    }

    public static void request(long orderId) {
        List<WS_Contact> contacts = ServiceLocator.getSettingsStore().contacts;
        // With a null or empty contact list no request is sent, and the driver only sees a
        // no-contact toast.
        if (contacts == null || contacts.size() == 0) {
            App.instance.getBus().post(new BusShowToast(App.instance.getString(R.string.no_contact_data)));
            return;
        }
        // Only the first contact in the list is used.
        ServiceLocator.getWsConnector().sendRequest(
                new WSConnectWithClient$Request(contacts.get(0), orderId));
    }
}
