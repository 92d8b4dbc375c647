package ru.aldera.hivetaxidriverapp.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the points of one ring in order and builds the polygon with its bounding box.
 */
public class PolygonBuilder {
    private final List<Vertex> vertices = new ArrayList<>();
    private float minX = Float.MAX_VALUE;
    private float maxX = -Float.MAX_VALUE;
    private float minY = Float.MAX_VALUE;
    private float maxY = -Float.MAX_VALUE;

    public PolygonBuilder addPoint(Point point) {
        vertices.add(new Vertex(point));
        minX = Math.min(minX, point.x);
        maxX = Math.max(maxX, point.x);
        minY = Math.min(minY, point.y);
        maxY = Math.max(maxY, point.y);
        return this;
    }

    public Polygon2 build() {
        return new Polygon2(vertices, new Bounds(minX, maxX, minY, maxY));
    }
}
