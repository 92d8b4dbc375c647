package ru.aldera.hivetaxidriverapp.geometry;

import java.util.List;

public class Polygon2 {
    private final List<Vertex> edges;
    private final Bounds bounds;
    public int priority;

    Polygon2(List<Vertex> polygon, Bounds bounds) {
        this.edges = polygon;
        this.bounds = bounds;
    }

    /**
     * This is a winding-number test built on the quadrant of each vertex around the point. Points
     * outside the bounding box, and rings with fewer than three vertices, never count as inside.
     */
    public boolean contains(Point point) {
        if (!inBounds(point)) {
            return false;
        }

        int qi = 0; // quadrant number for the current edge
        int qj; // quadrant number for the previous edge

        // Here we use a matrix to find a quadrant number
        // If dy < 0, then i = 1
        // If dx < 0, then j = 1
        // quadrant number is matrix[i][j]
        int[][] matrix = new int[][] {{0, 1}, {3, 2}};

        if (edges.size() < 3) {
            return false;
        }

        // Starting from the last vertex closes the ring, so the first edge checked runs from the
        // last vertex to the first.
        Vertex vertex = edges.get(edges.size() - 1);
        float prevDx = vertex.getPoint().x - point.x;
        float prevDy = vertex.getPoint().y - point.y;

        qj = matrix[prevDy < 0 ? 1 : 0][prevDx < 0 ? 1 : 0];

        // signed count of crossings of the ray going from the point towards +x
        int w = 0;

        for (Vertex aPolygon : edges) {
            float dx = aPolygon.getPoint().x - point.x;
            float dy = aPolygon.getPoint().y - point.y;

            qi = matrix[dy < 0 ? 1 : 0][dx < 0 ? 1 : 0]; // here is our quadrant number

            // Quadrants run 0,1,2,3 counterclockwise. A step of ±3 crosses the +x ray. A step of
            // ±2 is a diagonal jump, and the cross product decides which side of the point the
            // edge passes. A step of ±1 never crosses the ray.
            switch (qi - qj) {
                case -3:
                    w++;
                    break;
                case -2:
                    if (prevDx * dy >= prevDy * dx) {
                        w++;
                    }
                    break;
                case 2:
                    if (!(prevDx * dy >= prevDy * dx)) {
                        w--;
                    }
                    break;
                case 3:
                    w--;
                    break;
                default:
                    break;
            }

            prevDy = dy;
            prevDx = dx;
            qj = qi;
        }

        // A nonzero winding count means inside, so areas that a self-intersecting ring wraps twice
        // also count as inside.
        return w != 0;
    }

    private boolean inBounds(Point point) {
        // The bounds are inclusive: a point lying on the box border passes this check.
        return !(point.x < bounds.minX) && !(point.x > bounds.maxX) && !(point.y < bounds.minY) && !(point.y > bounds.maxY);
    }
}
