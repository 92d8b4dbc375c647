package ru.aldera.hivetaxidriverapp.bus;

/**
 * Length and duration of the whole route, as display texts.
 */
public class BusResultRouteResponse {
    public String distanceValue;
    public String durationValue;

    public BusResultRouteResponse(String distanceValue, String durationValue) { this.distanceValue = distanceValue; this.durationValue = durationValue; }
}
