package ru.aldera.hivetaxidriverapp.taximeter;

/**
 * One step of a price table: from threshold (km or minutes) on, the unit price is price.
 */
public class PriceInterval {
    public float threshold;
    public float price;

    public PriceInterval(float threshold, float price) {
        this.threshold = threshold;
        this.price = price;
    }
}
