package ru.aldera.hivetaxidriverapp.bus;

/**
 * Length and duration of the way to the first address, as display texts.
 */
public class BusResultRouteResponseStart {
    public String distanceValue;
    public String durationValue;

    public BusResultRouteResponseStart(String distanceValue, String durationValue) { this.distanceValue = distanceValue; this.durationValue = durationValue; }
}
