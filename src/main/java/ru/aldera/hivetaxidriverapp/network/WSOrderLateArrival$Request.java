/*
 * Builds the Order.lateArrival request (version 1.0), which gives an order a new arrival time. The
 * reply is parsed into WSOrderLateArrival.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSOrderLateArrival$Request extends WSRequest {

    public WSOrderLateArrival$Request(long id, long arrivalTime) {
        super("Order.lateArrival", "1.0");
        params = new RParams(id, arrivalTime);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderLateArrival.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("id")
        long id;
        /**
         * This value is sent exactly as given, with no conversion here.
         */
        @SerializedName("arrivalTime")
        long arrivalTime;

        RParams(long id, long arrivalTime) {
            this.id = id;
            this.arrivalTime = arrivalTime;
        }
    }
}
