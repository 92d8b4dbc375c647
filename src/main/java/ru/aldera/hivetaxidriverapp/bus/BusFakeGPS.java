package ru.aldera.hivetaxidriverapp.bus;

/**
 * A mock location was detected.
 */
public class BusFakeGPS {
    public boolean isFake;

    public BusFakeGPS(boolean isFake) { this.isFake = isFake; }
}
