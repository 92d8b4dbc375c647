/*
 * Requests a connection between the driver and a dispatcher using the first stored contact. It
 * confirms with a toast when the reply has no error.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;

public class WSConnectWithDispatcher extends WSMessage {

    public WSConnectWithDispatcher() {}

    @Override public void handle() {
        super.handle();
        if (error == null) {
            App.instance.getBus().post(new BusShowToast(App.instance.getString(R.string.disp_connection_request_sent)));
        }
    }

    public static void request(long driverId) {
        List<WS_Contact> contacts = ServiceLocator.getSettingsStore().contacts;
        // With a null or empty contact list the request is skipped and a no-contact toast is shown
        // instead.
        if (contacts == null || contacts.size() == 0) {
            App.instance.getBus().post(new BusShowToast(App.instance.getString(R.string.no_contact_data)));
            return;
        }

        // Sends the first contact together with the driver id.
        ServiceLocator.getWsConnector().sendRequest(
                new WSConnectWithDispatcher$Request(contacts.get(0), driverId));
    }
}
