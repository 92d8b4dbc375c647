/*
 * Sends a phone number and sum as a payment request. The reply hides progress and, when there is
 * no error, signals confirmation before the base handling runs.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentQiwiConfirmed;

public class WSPaymentQiwi extends WSMessage {

    public static void request(String phone, String sum) {
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentQiwi$Request(phone, sum));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        if (error == null)
            App.instance.getBus().post(new BusPaymentQiwiConfirmed());
        // Base handling runs after the bus events here, the reverse of the order used by the order
        // replies.
        super.handle();
    }
}
