/*
 * Requests the driver's payment report for a date range. The returned list is posted on the bus
 * together with the reply's id.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusReportPaymentCome;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;

public class WSReportPayments extends WSMessage {

    public static int request(String dateFrom, String dateTo) {
        // Returns the sent request's id, which the caller can keep to compare with the ids carried
        // by report events.
        return ServiceLocator.getWsConnector().sendRequest(new WSReportPayments$Request(dateFrom, dateTo)).id;
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();

        // A reply with no list posts nothing after the progress event.
        if (result == null)
            return;
        App.instance.getBus().post(new BusReportPaymentCome(result, id));
    }

    @SerializedName("result")
    List<WS_ReportDriverPayments> result;
}
