package ru.aldera.hivetaxidriverapp.bus;

import java.util.HashSet;

/**
 * Ids of the orders that changed.
 */
public class BusUpdateOrders {
    public HashSet<Long> ids;

    public BusUpdateOrders(HashSet<Long> ids) { this.ids = ids; }
}
