package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_Order;

/**
 * The order behind a payment; order is null on error, id is the requested order id.
 */
public class BusPaymentDetailsCome {
    public WS_Order order;
    public long id;

    public BusPaymentDetailsCome(WS_Order order, long id) { this.order = order; this.id = id; }
}
