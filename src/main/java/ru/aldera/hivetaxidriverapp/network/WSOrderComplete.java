/*
 * Completes an order. The request flags the stored fare, sends the completion and finishes the
 * track at once. A successful reply posts the complete status and refreshes the balance.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;

public class WSOrderComplete extends WSMessage {

    /**
     * Order id of the most recent request, which whichever reply is handled next reads.
     */
    private static long id;

    public WSOrderComplete() {}

    @Override public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if (error == null) {
            App.instance.getBus().post(new BusUpdateOrderStatusResult("complete", id));
            WSAccountGetBalance.request();
        }
    }

    public static void request(long orderId, TariffCalculation clientCalculation,
                               TariffCalculation driverCalculation, BigDecimal cost) {
        id = orderId;
        TripFare fare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (fare != null) {
            fare.autoStart = true;
        }
        ServiceLocator.getWsConnector().sendRequest(
                new WSOrderComplete$Request(orderId, clientCalculation, driverCalculation, cost));

        // Runs right after sending, without waiting for the server reply.
        ServiceLocator.getSession().finishTrack(orderId);
    }
}
