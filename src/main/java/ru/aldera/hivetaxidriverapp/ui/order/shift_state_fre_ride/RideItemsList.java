/*
 * Builds the rows of a route list from a TripFare's points and moves the fare's points along with
 * the rows. Each point with non-empty text becomes a row whose id is the number of rows before it;
 * a new address, unless the operation is "back", adds a row with id 1000 and a matching route
 * point; a row with id -1000 and no text is added last. moveItem maps row positions to point
 * indexes through pointIndex, because points without text have no row.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.ui.order.OrderAddressItem;
import ru.aldera.hivetaxidriverapp.ui.order.RideListSource;

public class RideItemsList extends RideListSource {
    /**
     * Rows in display order; the constructor puts the -1000 row last.
     */
    public List<OrderAddressItem> items;
    private TripFare rideManager;

    public RideItemsList(TripFare rideManager, WS_Address newAddress, String operation) {

        this.rideManager = rideManager;
        items = new ArrayList<>();

        // Only the alias of the new address becomes row text; a null address or alias adds
        // nothing.
        String newAddressString = (newAddress == null ? null : newAddress.point.alias);
        for (RouteAddress routeAddress : rideManager.getPoints()) {

            String addressNote = itemText(routeAddress);
            if (addressNote != null && !addressNote.isEmpty()) {
                // Ids count the rows added so far, so skipped points leave no gaps: points A,
                // (empty), B give ids 0 and 1.
                OrderAddressItem newItem = new OrderAddressItem(items.size(),
                        addressNote);
                items.add(newItem);
            }
        }

        if (newAddressString != null) {
            if (!"back".equals(operation)) {
                items.add(new OrderAddressItem(1000, newAddressString));
                WS_AddressPoint.GjPoint poin = new WS_AddressPoint.GjPoint(newAddress.point.point.coordinates[0],
                        newAddress.point.point.coordinates[1]);
                RouteAddress addr = new RouteAddress(newAddressString, 1, poin);
                addr.note = (newAddress == null ? null : newAddress.formatted);
                // The point is added only after the rows for existing points were built, so it
                // gets the 1000 row and not a second numbered one.
                rideManager.getPoints().add(addr);

            }
        }
        // Added in every case, after any new-address row.
        items.add(new OrderAddressItem(-1000, null));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OrderAddressItem getItem(int i) {
        // An index equal to the size returns null instead of throwing; larger indexes still throw.
        if (i == items.size()) {
            return null;
        }
        return items.get(i);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // A drop on position 0 lands at 1, so the first row keeps its place.
        if (toPosition == 0) {
            toPosition = 1;
        }
        // A drop on the last row, the trailing -1000 row, is refused.
        if (fromPosition == toPosition || toPosition == getCount() - 1) {
            return;
        }

        // Both point indexes are taken before the point list is changed below.
        int fromPoint = pointIndex(fromPosition);
        int toPoint = pointIndex(toPosition);
        OrderAddressItem item = items.remove(fromPosition);
        items.add(toPosition, item);

        // Item positions are mapped to route point indexes, skipping points that have no item.
        RouteAddress point = rideManager.getPoints().remove(fromPoint);
        // Removing and then inserting matches the row move: points [A, B, C] moved from 0 to 2
        // become [B, C] and then [B, C, A], like the rows.
        rideManager.getPoints().add(toPoint, point);
    }

    /** The text a point shows as an item; a point with none has no item. */
    private static String itemText(RouteAddress point) {
        // A point's note, when set, is used instead of its display text.
        return point.note == null ? point.getDisplayText() : point.note;
    }

    /**
     * Returns the point index behind a row by counting only points with non-empty text; with
     * points A, (empty), B, row 1 maps to point 2.
     */
    private int pointIndex(int itemPosition) {
        List<RouteAddress> points = rideManager.getPoints();
        int shown = -1;
        for (int i = 0; i < points.size(); i++) {
            String note = itemText(points.get(i));
            if (note != null && !note.isEmpty() && ++shown == itemPosition) {
                return i;
            }
        }
        // When no point matches, the row position itself is used as the point index.
        return itemPosition;
    }

}
