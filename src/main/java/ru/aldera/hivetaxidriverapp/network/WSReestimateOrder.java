/*
 * Re-estimates an order's fare on the server from the local taximeter state and writes the
 * returned check back into the order and the rides. request() validates the travel tracks, stores
 * the order id and both calculations in static fields, and sends parameters built from them.
 * handle() later reads those same static fields, so each reply is paired with the most recent
 * request.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.TrackInput;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderReestimated;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_RouteDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaximeterCost;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class WSReestimateOrder extends WSMessage {

    @SerializedName("result")
    WSReestimateOrder.Result result;

    static long requestedOrderId;
    /**
     * Holds the ordinary calculation from the latest request; handle() writes the returned check
     * and the paid flag into it.
     */
    static TariffCalculation theRide;
    /**
     * Holds the optional contractor calculation; when it is null, only the ordinary tracks are
     * sent.
     */
    static TariffCalculation rideCont;

    // Fails on travel tracks longer than a day
    private static boolean validateExp(TariffCalculation theRide, TariffCalculation rideCont) {
        // Checks the ordinary ride when present, else the contractor ride; with neither, the
        // request is dropped.
        TariffCalculation ride = theRide == null ? rideCont : theRide;
        if (ride == null)
            return false;
        List<TrackInput> tracks = ride.fsmState.getTracker().toList();
        for (TrackInput item : tracks) {
            if ("travel".equals(item.getHint())) {
                // Round-trips the track through JSON so its duration fields can be read into
                // ExpTrackInput.
                String r = new Gson().toJson(item);
                if (r != null) {
                    ExpTrackInput it = new Gson().fromJson(r, ExpTrackInput.class);
                    // Durations arrive in milliseconds: for example, 90000000 ms becomes 90000 s,
                    // which is above the 86400 s limit, so an exception is thrown.
                    long durationAccounted = it.durationAccounted / 1000;
                    long durationTotal = it.durationTotal / 1000;
                    if (durationAccounted >= 24*3600 || durationTotal >= 24*3600) {
                        // A duration of exactly 86400 s passes the outer test but neither inner
                        // one, so it does not throw.
                        if (durationAccounted > 24 * 3600)
                            throw new NullPointerException("durationAccounted > 86400sec");
                        if (durationTotal > 24 * 3600)
                            throw new NullPointerException("durationTotal > 86400sec");
                    }
                    Log.e("trytyu", "durationAccounted = " + durationAccounted);
                    Log.e("trytyu", "durationTotal = " + durationTotal);
                }
            }
        }
        return true;
    }

    public static void request(long orderId, TariffCalculation ride, TariffCalculation cont) {

        // A false result means no ride was given, so nothing is stored or sent.
        if (!validateExp(ride, cont))
            return;

        requestedOrderId = orderId;
        theRide = ride;
        rideCont = cont;
        Request request = new Request(orderId, theRide, rideCont);
        ServiceLocator.getWsConnector().sendRequest(request);
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();

        TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(requestedOrderId);
        // The trip is looked up by the stored id, so a reply for an order no longer held locally
        // changes nothing.
        if (result == null || trip == null)
            return;
        trip.nextCheck = result.checkInfo;
        theRide.finalCheck = result.checkInfo;
        theRide.paid = trip.isMinimalFare();
        if (rideCont != null)
            rideCont.paid = trip.isMinimalFare();
        App.instance.getBus().post(new BusOrderReestimated(trip, false, theRide, rideCont));
    }

    public static class Request extends WSRequest {

        public Request(long orderId, TariffCalculation ride, TariffCalculation cont) {
            super("Order.reestimate", "2.1");
            params = new AParams(orderId, ride, cont);
        }

        @Override
        public Class getHandlerClass() {
            return WSReestimateOrder.class;
        }

        public static class AParams extends WSRequest$Params {

            @SerializedName("taximeter")
            WSOrderComplete$DtoTaximeter taximeter;
            @SerializedName("taximeterCost")
            WS_TaximeterCost taximeterCost;
            @SerializedName("id")
            public long id;
            @SerializedName("route")
            public WS_RouteDto route;

            public AParams(long id, TariffCalculation theRide, TariffCalculation rideCont) {
                this.id = id;
                taximeter = new WSOrderComplete$DtoTaximeter();
                // theRide must be non-null here, because its tracker and tariff are read without a
                // check.
                taximeter.ordinary = theRide.fsmState.getTracker().toList();

                if (rideCont != null) {
                    taximeter.contractor = rideCont.fsmState.getTracker().toList();
                }

                // The rounding steps come from the tariff: a round distance of 0.5 gives a step of
                // 500, and a round time of 2 gives 120000 ms.
                float milStep = theRide.tariffDto.getRoundDist() * 1000;
                long timeStepMs = (long) (theRide.tariffDto.getRoundTime() * 60000);
                taximeterCost = new WS_TaximeterCost();
                taximeterCost.minCost = FormatUtils.toCurrencyDecimal(theRide.baseCost);
                long itout = FormatUtils.roundUpToStepLong(theRide.getWaitingMs(), timeStepMs);
                // The wait is written as an ISO-8601 duration in whole seconds: a rounded wait of
                // 180000 ms becomes "PT180S".
                taximeterCost.durationUnits = "PT" + (int) (itout / 1000) + "S";
                taximeterCost.durationCost = FormatUtils.roundUpToStepDecimal(theRide.getDistanceSum(), 0.01f);
                long imp = (long) FormatUtils.roundUpToStep(theRide.getMileage(), milStep);
                // The mileage, rounded to the distance step, is sent as an int.
                taximeterCost.distanceUnits = (int)imp;
                taximeterCost.distanceCost = FormatUtils.roundUpToStepDecimal(theRide.getCostSum(), 0.01f);
            }
        }
    }

    public static class Result {

        @SerializedName("checkInfo")
        WS_TariffCheck checkInfo;
    }

}
