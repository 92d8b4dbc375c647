/*
 * Holds one point of an order route: a display name, an int type, an optional server point with
 * coordinates and entrance details, and optional custom text. OrderManager.mergeServerOrder builds
 * these from server addresses. The getters turn the stored data into display strings and a map
 * position.
 */
package ru.aldera.hivetaxidriverapp.data;

import com.google.android.gms.maps.model.LatLng;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;

public class RouteAddress {
    private String name;
    private int type;
    /**
     * mergeServerOrder sets this to -1 for every address it builds.
     */
    private float distance;
    private WS_AddressPoint point;
    private String customText;
    public String label;
    public String note;
    public Long typeId;
    private int kind = 0;

    public RouteAddress(String name, int type) {
        setName(name);
        setType(type);
    }

    public RouteAddress(String name, int type, WS_AddressPoint.GjPoint gjPoint) {
        setName(name);
        setType(type);
        setPointFromGj(gjPoint);
    }

    private void setPointFromGj(WS_AddressPoint.GjPoint shortPoint) {
        point = new WS_AddressPoint(shortPoint);
    }

    /**
     * Custom text wins over the name. The placeholder is returned only when both are null.
     */
    public String getDisplayText() {
        if (customText != null)
            return getCustomText();

        if (name != null)
            return getName();

        return "<WrongAddressInfo>";
    }

    public String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setType(int type) {
        this.type = type;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public WS_AddressPoint getPoint() {
        return point;
    }

    public void setPoint(WS_AddressPoint point) {
        this.point = point;
    }

    public String getCustomText() {
        return customText;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    public String getEntranceInfo() {
        if (point != null && point.getInfo() != null) {
            WS_AddressPoint.Info entranceInfo = point.getInfo();
            String porch = entranceInfo.porch;
            String flat = entranceInfo.flat;
            String comment = entranceInfo.comment;

            // Each present part is appended with a trailing ", ", and the last two characters are
            // cut at the end. For example, porch "3" and comment "gate" give the porch label, then
            // "3, gate".
            String entranceInfoText = "";

            if (porch != null)
                entranceInfoText += ServiceLocator.getContext().getString(R.string.address_porch) + porch
                        + ", ";

            if (flat != null)
                entranceInfoText += ServiceLocator.getContext().getString(R.string.address_flat) + flat
                        + ", ";

            if (comment != null)
                entranceInfoText += comment + ", ";

            // If the point has info but porch, flat and comment are all null, the result is null,
            // not an empty string.
            return !"".equals(entranceInfoText)
                    ? entranceInfoText.substring(0, entranceInfoText.length() - 2)
                    : null;
        }

        return null;
    }

    public String getTypeName() {
        if (point == null)
            return null;
        return point.typeName;
    }

    public LatLng getLatLng() {
        WS_AddressPoint GoogleMapAddPoint = getPoint();
        if (GoogleMapAddPoint == null ||
                GoogleMapAddPoint.point == null ||
                GoogleMapAddPoint.point.coordinates == null ||
                GoogleMapAddPoint.point.coordinates.length == 0)
            return null;
        float coords[] = GoogleMapAddPoint.point.coordinates;
        // The coordinate array holds longitude at index 0 and latitude at index 1, so the two are
        // swapped for LatLng.
        return new LatLng(coords[1], coords[0]);
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}
