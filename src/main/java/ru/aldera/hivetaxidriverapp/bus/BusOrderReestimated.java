/*
 * Event payload bundling a re-estimated TripFare, an onlyIdle flag and two TariffCalculation
 * objects, theRide and rideCont, all stored by reference exactly as passed to the constructor.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;

public class BusOrderReestimated {
    public TripFare order;
    public boolean onlyIdle;
    public TariffCalculation theRide;
    public TariffCalculation rideCont;

    public BusOrderReestimated(TripFare order, boolean onlyIdle, TariffCalculation theRide, TariffCalculation rideCont) {
        this.order = order; this.onlyIdle = onlyIdle; this.theRide = theRide; this.rideCont = rideCont; }
}
