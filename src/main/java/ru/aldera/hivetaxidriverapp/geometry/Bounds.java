/*
 * Four float limits of a box, final once built; the constructor is package-private, so only
 * geometry code such as PolygonBuilder creates one.
 */
package ru.aldera.hivetaxidriverapp.geometry;

/**
 * The inclusive bounding box of a polygon.
 */
public class Bounds {
    public final float minX;
    public final float maxX;
    public final float minY;
    public final float maxY;

    /**
     * The arguments go minX, maxX, minY, maxY, not two corner points.
     */
    Bounds(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }
}
