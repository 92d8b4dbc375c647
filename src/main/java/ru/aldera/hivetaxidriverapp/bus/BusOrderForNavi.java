/*
 * Event payload carrying one TripFare order in its public item field.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.data.TripFare;

public class BusOrderForNavi {
    public TripFare item;

    public BusOrderForNavi(TripFare item) {
        this.item = item;
    }
}
