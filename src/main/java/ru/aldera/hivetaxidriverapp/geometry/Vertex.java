package ru.aldera.hivetaxidriverapp.geometry;

/**
 * One vertex of a polygon ring.
 */
public class Vertex {
    private final Point point;

    Vertex(Point point) {
        this.point = point;
    }

    public Point getPoint() {
        return point;
    }
}
