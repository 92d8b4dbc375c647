/*
 * Sends a confirmation code for a payment transfer. The reply hides progress and, with no error,
 * posts a confirmation event before the base handling runs.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferConfirmCome;

public class WSPaymentTransferConfirm extends WSMessage {

    public static void request(String code) {
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentTransferConfirm$Request(code));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        if (error == null)
            App.instance.getBus().post(new BusPaymentTransferConfirmCome());
        super.handle();
    }
}
