/*
 * Holds polygons downloaded for each polygon id, and works out which geometry condition applies at
 * a map point. requestGeometry only starts the network request, and loadPolygons turns each
 * result's first coordinate ring into a Polygon2 that carries the server's priority.
 * findConditionId gathers the polygon ids named by the conditions, lets findBestPolygon pick a
 * polygon that contains the point, and maps that polygon back to its condition id. It returns 0
 * when nothing matches.
 */
package ru.aldera.hivetaxidriverapp.geometry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.network.WSTariffGetGeometry;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;

/**
 * Keeps the loaded polygons by polygon id and finds the condition whose polygon
 * contains a point, preferring the polygon with the lowest priority value.
 */
public class GeometryIndex {

    /**
     * A concurrent map lets polygons be loaded while lookups run. Loading the same id again
     * replaces the earlier polygon.
     */
    private ConcurrentHashMap<Long, Polygon2> polygons = new ConcurrentHashMap<>();

    public void requestGeometry(long polygonId) {
        WSTariffGetGeometry.request(polygonId);
    }

    public void loadPolygons(List<WS_GeometryRequestResult> r) {
        for (WS_GeometryRequestResult poly : r) {
            long polygonId = poly.properties.polygonId;
            PolygonBuilder b = new PolygonBuilder();

            // coordinates come as [longitude, latitude]
            for (List<Double> common: poly.geometry.coordinates.get(0)) {
                float latitude = common.get(1).floatValue();
                float longitude = common.get(0).floatValue();
                b.addPoint(new Point(latitude, longitude));
            }

            Polygon2 pl = b.build();
            pl.priority = poly.properties.priority;

            this.polygons.put(polygonId, pl);
        }
    }

    private long findBestPolygon(float lat, float lon, List<Long> polsToSeek) {
        // Only priorities below 1000 can win. Because the comparison is strict, the first polygon
        // in list order wins a tie. For example, if polygons with priorities 5 and 3 both contain
        // the point, 3 is chosen.
        int priorityBest = 1000;
        long polygonBestId = 0; //priority decreases with polygon relevance increase. Best priority is top

        for (long polygonId: polsToSeek) {
            Polygon2 pl = this.polygons.get(polygonId);
            if (pl == null)
                continue;
            if (pl.priority < priorityBest) {
                Point p = new Point(lat, lon);
                if (pl.contains(p)) {
                    priorityBest = pl.priority;
                    polygonBestId = polygonId;
                }
            }
        }

        return polygonBestId;
    }

    public long findConditionId (float lat, float lon, WS_GeometryConditions[] allConditions) {
        if (allConditions == null)
            return 0;

        List<Long> polsToSeek = new ArrayList<>();
        for (WS_GeometryConditions c: allConditions) {
            polsToSeek.add(c.props.polygonId);
        }

        long polygonBestId = findBestPolygon(lat, lon, polsToSeek);

        // 0 means no polygon contains the point, or none of the listed ids has been loaded yet.
        if (polygonBestId == 0) {
            return 0;
        }

        // If several conditions share the winning polygon, the first one in the array is returned.
        for (WS_GeometryConditions c: allConditions) {
            if (c.props.polygonId == polygonBestId) {
                return c.props.id;
            }
        }

        return 0;
    }

}
