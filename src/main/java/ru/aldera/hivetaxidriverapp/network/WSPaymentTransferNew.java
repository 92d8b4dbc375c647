/*
 * Starts a payment transfer with an id and a float sum. On a reply without error, it hands the
 * parsed result to listeners through the bus before the base handling.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferNewCome;

public class WSPaymentTransferNew extends WSMessage {

    public static void request(long id, float sum) {
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentTransferNew$Request(id, sum));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        if (error == null)
            App.instance.getBus().post(new BusPaymentTransferNewCome(result));
        super.handle();
    }

    @SerializedName("result")
    WSPaymentTransferNew$Result result;
}
