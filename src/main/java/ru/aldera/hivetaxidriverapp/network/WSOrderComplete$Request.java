/*
 * Wraps the order completion parameters in a versioned socket request and names its reply class.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;

public class WSOrderComplete$Request extends WSRequest {

    public WSOrderComplete$Request(long orderId, TariffCalculation clientCalculation,
                                   TariffCalculation driverCalculation, BigDecimal cost) {
        // Method name and protocol version sent to the server.
        super("Order.complete", "2.1");
        params = new WSOrderComplete$Request$RParams(orderId, clientCalculation, driverCalculation, cost);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderComplete.class;
    }
}
