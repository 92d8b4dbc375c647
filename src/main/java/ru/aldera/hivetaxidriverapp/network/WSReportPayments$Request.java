/*
 * Builds the Report.payments request: params carries the from and to strings, and the reply is
 * parsed into WSReportPayments.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSReportPayments$Request extends WSRequest {

    public WSReportPayments$Request(String from, String to) {
        super("Report.payments", "1.0");
        // Both strings are sent as given; their format and order are not checked here.
        params = new RParams(from, to);
    }

    @Override
    public Class getHandlerClass() {
        return WSReportPayments.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("from")
        String from;
        @SerializedName("to")
        String to;

        RParams(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }
}
