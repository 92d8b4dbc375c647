/*
 * Holds the driver's orders in memory: three lists (orders, preorders, assigned) plus one active
 * order, chosen by the int type constants. mergeServerOrder turns a WS_Order into a TripFare. It
 * updates the matching instance in the chosen list in place, or builds a new one and inserts it
 * only after its fields are filled, so the insert sees points and the sort sees times. The public
 * getters synchronize and return copies. Merge, find and remove work on the live lists.
 */
package ru.aldera.hivetaxidriverapp.data;

import android.location.Location;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPreorderTimeChanged;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.network.models.WS_OrderAction;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;

public class OrderManager {
    private static final int ORDERS = 0;
    private static final int PREORDERS = 1;
    private static final int ASSIGNED = 2;
    private static final int ACTIVE = 3;

    /**
     * Kept apart from the lists. ACTIVE operations replace or clear it rather than adding to a
     * list.
     */
    private TripFare activeOrder;
    private List<TripFare> orders = new ArrayList<>();
    private List<TripFare> preorders = new ArrayList<>();
    private List<TripFare> assignedOrders = new ArrayList();

    /**
     * Returns true only when activationInfo is null and at least one assigned order has state 2, 3
     * or 4. It scans a copy taken by getAssignedOrders.
     */
    public boolean canActivate(WS_ActivationInfo activationInfo) {
        List<TripFare> ordersList = getAssignedOrders();
        boolean hasActiveOrders = false;

        if (ordersList != null) {
            for (TripFare o : ordersList) {
                if (o.orderState == 2 || o.orderState == 3 || o.orderState == 4) {
                    hasActiveOrders = true;
                    break;
                }
            }
        }

        return activationInfo == null && hasActiveOrders;
    }

    public TripFare findOrderById(long id)
    {
        // The active order is checked first. After that, the search goes through orders, preorders
        // and assigned in that order, and the first id match wins.
        TripFare active = activeOrder;
        if (active != null && active.idSuffix == id)
            return active;
        List<TripFare> allOrders = getAllOrders();
        for (TripFare order: allOrders) {
            if (order == null) continue;
            if (order.idSuffix == id)
                return order;
        }
        return null;
    }

    /**
     * With type ACTIVE, selectList yields a one-element list, so only the active order can match.
     */
    public TripFare findOrderByIdInList(long id, int type) {
        List<TripFare> items = selectList(type);
        for (TripFare o: items) {
            if (o.idSuffix == id)
                return o;
        }
        return null;
    }

    private void insertOrder(TripFare orderData, int type) {
        // Orders with no route points are dropped here. A new order whose route was rejected or
        // empty never enters a list.
        if (orderData.points.size() == 0)
            return;

        if (type == ASSIGNED) {
            // New items go to the front before sorting. Collections.sort is stable, so among equal
            // times the newest stays first. The plain orders list is not sorted and keeps
            // newest-first.
            assignedOrders.add(0, orderData);
            sortAssignedOrders();
        } else if (type == PREORDERS) {
            preorders.add(0, orderData);
            sortPreorders();
        } else if (type == ACTIVE) {
            activeOrder = orderData;
        } else {
            orders.add(0, orderData);
        }
    }

    public void removeOrder(long id, int type) {
        // For ACTIVE the id is ignored and the active order is cleared unconditionally.
        if (type == ACTIVE) {
            activeOrder = null;
        } else {
            TripFare o = findOrderByIdInList(id, type);
            // Removes the instance found by id from the live list; a missing id does nothing.
            if (o != null)
                selectList(type).remove(o);
        }
    }

    private List<TripFare> selectList(int type) {
        switch(type) {
            case ORDERS: return orders;
            case PREORDERS: return preorders;
            // Builds a fresh list on each call, so changes made to it do not reach activeOrder.
            case ACTIVE:
                List<TripFare> selectedTofList = new ArrayList<>(1);
                if (activeOrder != null) selectedTofList.add(activeOrder);
                return selectedTofList;
            // Any unrecognised type falls through to the assigned list.
            default: return assignedOrders;
        }
    }

    public synchronized List<TripFare> getOrdersByType(int type) {
        return new ArrayList<>(selectList(type));
    }

    public TripFare mergeServerOrder(WS_Order serverOrder, int listId) {
        Log.e("fdgfgttrg", "serverOrder "+new Gson().toJson(serverOrder));
        // Lookup is limited to listId. The same server id in another list yields a separate new
        // TripFare.
        TripFare oneOrder = findOrderByIdInList(serverOrder.id, listId);
        boolean isNew = false;
        if (oneOrder == null) {
            oneOrder = new TripFare();
            oneOrder.idSuffix = serverOrder.id;
            isNew = true;
        }
        if (serverOrder.carOptions != null) {
            oneOrder.options = serverOrder.carOptions;
        }
        if (serverOrder.loyaltyProgram != null) {
            oneOrder.loyalty = serverOrder.loyaltyProgram;
        }
        if (serverOrder.preorder != null) {
            oneOrder.isPaused = serverOrder.preorder;
        }
        if (serverOrder.distanceFromDriver != null) {
            oneOrder.enabled = serverOrder.distanceFromDriver;
        }

        // Recomputed on every merge: true exactly when merging into the preorders list.
        oneOrder.isDoubleTrip = listId == PREORDERS;
        if (serverOrder.distance != null) {
            // Server distance is divided by 1000, e.g. 2500 becomes 2.5f.
            oneOrder.distanceKm = serverOrder.distance / 1000f;
        }
        AppConfig appConfig = ServiceLocator.getSettingsStore().config;
        if (serverOrder.routeModificationAllowed != null) {
            oneOrder.isSent = serverOrder.routeModificationAllowed;
        }
        if (serverOrder.costModifier != null) {
            oneOrder.setModifier(serverOrder.costModifier);
        }
        if (serverOrder.indicateDt != null) {
            oneOrder.startDate = appConfig.parseDateTime2(serverOrder.indicateDt);
        }
        if (serverOrder.lastChangeStatusDt != null) {
            oneOrder.endDate = appConfig.parseDateTime2(serverOrder.lastChangeStatusDt);
        }
        if (serverOrder.driverBeingLateStartTime != null) {
            oneOrder.orderDate = appConfig.parseDateTime2(serverOrder.driverBeingLateStartTime);
        }
        if (serverOrder.driverConfirmPreorderMinutes != null) {
            oneOrder.maxWaitMinutes = serverOrder.driverConfirmPreorderMinutes;
        }
        if (serverOrder.driverBeginConfirmPreorderMinutes != null) {
            oneOrder.graceMinutes = serverOrder.driverBeginConfirmPreorderMinutes;
        }
        if (serverOrder.time != null) {
            DateTime newWaitUntil = appConfig.parseDateTime2(serverOrder.time);
            // The bus event is posted only for an existing order that already had a waitUntil
            // differing from the new one. One event is posted per assigned entry with the same id,
            // even when the order itself came from another list.
            if (!isNew && oneOrder.waitUntil != null && !oneOrder.waitUntil.equals(newWaitUntil)) {
                long id = oneOrder.idSuffix;
                for (TripFare order : assignedOrders) {
                    if (id == order.idSuffix)
                        App.instance.getBus().post(new BusPreorderTimeChanged());
                }
            }
            oneOrder.waitUntil = newWaitUntil;
            DateTime now = new DateTime();
            // The window runs from two weeks before now to twelve hours after, with the end
            // excluded by Joda's Interval. A time three hours ahead gets an hour:minute subtitle
            // and no reference. A time two days ahead gets a short date-time reference and no
            // subtitle.
            boolean closeDate = new Interval(now.minusWeeks(2), now.plusHours(12)).contains(newWaitUntil.getMillis());
            if (closeDate) {
                oneOrder.reference = null;
                oneOrder.subtitle = ServiceLocator.getSettingsStore().config.formatHourMinute(newWaitUntil);
            } else {
                oneOrder.subtitle = null;
                oneOrder.reference = ServiceLocator.getSettingsStore().config.formatDateTimeShort(newWaitUntil);
            }
        }
        if (serverOrder.status != null) {
            oneOrder.orderState = serverOrder.status;
        }
        if (serverOrder.route != null) {
            List<WS_Address> addresses = serverOrder.route.route;
            // A present but empty route makes the whole merge return null before insertion. Fields
            // already copied onto an existing order stay changed.
            boolean validAddresses = addresses.size() != 0;
            if (!validAddresses)
                return null;
            oneOrder.route = serverOrder.route;
            List<RouteAddress> points = new LinkedList<>();
            boolean isFirstAddress = true;
            for (WS_Address addressInfo: addresses) {
                if (addressInfo == null)
                    continue;
                // The flag passed to getString is true only for the first non-null address of an
                // assigned order, because null entries skip the reset of isFirstAddress below. A
                // non-null formatted string overrides the result.
                String name = addressInfo.getString(isFirstAddress && listId == ASSIGNED);
                if (addressInfo.formatted != null)
                    name = addressInfo.formatted;
                RouteAddress addr = new RouteAddress(name, addressInfo.getAddressType());
                addr.setDistance(-1);
                if (addressInfo.point != null)
                    addr.setPoint(addressInfo.point);
                if (addressInfo.info != null && !addressInfo.info.isEmpty())
                    addr.setCustomText(addressInfo.getInfoWithCityname());
                addr.typeId = addressInfo.typeId;

                // An address is kept if it has a point, non-empty info or a name; otherwise it is
                // skipped.
                if (addressInfo.point != null || (addressInfo.info != null && !addressInfo.info.isEmpty()) || addr.getName() != null)
                    points.add(addr);
                isFirstAddress = false;
            }
            oneOrder.setPoints(points);
            // The route's distance is stored, cast to float, in startLat.
            oneOrder.startLat = (float)serverOrder.route.distance;
        }

        if (serverOrder.departmentId != null)
            oneOrder.idPrefix = serverOrder.departmentId;
        if (serverOrder.client != null && serverOrder.client.name != null)
            oneOrder.tariffName = serverOrder.client.name;
        // The client's first contact is taken here. A top-level serverOrder.contact, when present,
        // overrides it on the next lines.
        if (serverOrder.client != null && serverOrder.client.contacts != null && serverOrder.client.contacts.size() > 0)
            oneOrder.contact = serverOrder.client.contacts.get(0);

        if (serverOrder.contact != null)
            oneOrder.contact = serverOrder.contact;
        if (serverOrder.callState != null)
            oneOrder.selectedIndex = serverOrder.callState.status;
        if (serverOrder.messageState != null)
            oneOrder.pickupIndex = serverOrder.messageState.status;
        if (serverOrder.history != null) {
            // The map is emptied and rebuilt from the history, keyed by action id with the action
            // date in epoch millis.
            oneOrder.tariffCache.clear();
            for (WS_OrderAction action: serverOrder.history) {
                oneOrder.tariffCache.put(action.id, appConfig.parseDateTime2(action.date).getMillis());
            }
        }
        // driverCost takes precedence. The driverTariff fields are read only when driverCost is
        // null, so lastPrice and note change only on that path.
        if (serverOrder.driverCost != null) {
            oneOrder.lastDistance = serverOrder.driverCost;
        } else if (serverOrder.driverTariff != null) {
            oneOrder.lastDistance = serverOrder.driverTariff.fixed;
            oneOrder.lastPrice = serverOrder.driverTariff.percent;
            oneOrder.note = serverOrder.driverTariff.op;
        }
        if (serverOrder.paymentType != null)
            oneOrder.paymentMethod = serverOrder.paymentType;
        if (isNew) {
            // Insertion happens after route, times and status are merged, so the points check and
            // the time sorts see current data. The parameters block below edits the same instance
            // already in the list. It does not change the sort keys.
            insertOrder(oneOrder, listId);
            oneOrder.recalculated = true;
        }
        if (serverOrder.parameters != null) {
            // Set to the app start time on every merge that carries parameters, not only for new
            // orders.
            oneOrder.createdMillis = App.instance.getStartTime();
            oneOrder.startLng = serverOrder.parameters.cost;
            oneOrder.label = serverOrder.parameters.comment;
            oneOrder.surcharge = serverOrder.parameters.costCorrection;
            // Extras are rebuilt on each merge from check details whose optional flag is true.
            // With no check, extras become empty and tariffCheck becomes null.
            final ArrayList<NamedValue> extras = new ArrayList<>();
            WS_TariffCheck check = serverOrder.parameters.check;
            WS_TariffCheck earlierCheck = serverOrder.parameters.contractorCheck;
            if (earlierCheck != null)
                oneOrder.lastCheck = earlierCheck;
            if (check != null) {
                for (WS_TariffCheck.Item extra: check.details) {
                    if (extra.optional != null && extra.optional) {
                        extras.add(new NamedValue(extra.title, extra.value));
                    }
                }
            }
            oneOrder.tariffCheck = check;
            oneOrder.extras = extras;

            if (serverOrder.parameters.enabledVoiceNotification != null)
                oneOrder.paidInAdvance = serverOrder.parameters.enabledVoiceNotification;
            if (serverOrder.parameters.enabledSmsNotification != null)
                oneOrder.isOffline = serverOrder.parameters.enabledSmsNotification;
            if (serverOrder.parameters.tariff != null)
                oneOrder.tariff = serverOrder.parameters.tariff;
            oneOrder.bonus = serverOrder.parameters.payWithBonuses;
        }
        return oneOrder;
    }

    public synchronized List<TripFare> getOrders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<TripFare> getPreorders() {
        return new ArrayList<>(preorders);
    }

    /**
     * Same scan as hasInProgressOrderUnlocked, but it also holds this object's lock for the loop.
     */
    public synchronized boolean hasInProgressOrder() {
        boolean returnValue = false;
        List<TripFare> ordersList = getAssignedOrders();
        if (ordersList != null) {
            for (TripFare o: ordersList) {
                if (o.orderState == 4) {
                    returnValue = true;
                    break;
                }
            }
        }
        return returnValue;
    }

    public synchronized List<TripFare> getAssignedOrders() {
        return new ArrayList<>(assignedOrders);
    }

    /**
     * Concatenation order is orders, preorders, assigned, then the active order when present. The
     * same instance can appear more than once if it is held in two places.
     */
    public synchronized List<TripFare> getAllOrders() {
        ArrayList<TripFare> all = new ArrayList<TripFare>();
        all.addAll(orders);
        all.addAll(preorders);
        all.addAll(assignedOrders);
        if (activeOrder != null)
            all.add(activeOrder);
        return all;
    }

    /**
     * ACTIVE and any unknown type report the assigned list's size.
     */
    public synchronized int countOrders(int listType) {
        switch (listType) {
            case ORDERS:
                return orders.size();
            case PREORDERS:
                return preorders.size();
            default:
            case ASSIGNED:
                return assignedOrders.size();
        }
    }

    /**
     * With fewer than two items there is nothing to reorder, so the comparator is not built.
     */
    private synchronized void sortPreorders() {
        if (preorders.size() < 2) return;
        Collections.sort(preorders, new PreorderTimeComparator(this));
    }

    private synchronized void sortAssignedOrders() {
        if (assignedOrders.size() < 2) return;
        Collections.sort(assignedOrders, new IndicateTimeComparator(this));
    }

    public synchronized void clearActiveOrder() {
        activeOrder = null;
    }

    /**
     * Drops every order list; used when work stops.
     */
    public synchronized void reset() {
        activeOrder = null;
        orders.clear();
        preorders.clear();
        assignedOrders.clear();
    }

    public synchronized void updateLocation(Location location) {
        // Forwards the position only to assigned orders in state 4.
        if (assignedOrders == null || location == null) return;
        for (TripFare order : assignedOrders) {
            if (order.orderState == 4)
                order.onLocationChanged(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Takes no method lock. It relies on getAssignedOrders, which is synchronized, for its copy.
     */
    public boolean hasInProgressOrderUnlocked() {
        boolean returnValue = false;
        List<TripFare> ordersList = getAssignedOrders();
        for (TripFare o: ordersList) {
            if (o.orderState == 4) {
                returnValue = true;
                break;
            }
        }
        return returnValue;
    }

    /**
     * Returns the id of the first assigned order in state 4 whose display title does not end in
     * "Cont", boxed, or null if none matches.
     */
    public Long getInProgressOrderId() {
        for (TripFare tripFare : assignedOrders) {
            if (tripFare.orderState == 4 && !tripFare.getDisplayTitle().endsWith("Cont")) {
                return tripFare.idSuffix;
            }
        }
        return null;
    }

    /**
     * True when any non-null assigned order has a state other than 7; an empty list gives false.
     */
    public boolean hasActiveOrders()
    {
        if (getAssignedOrders() == null || getAssignedOrders().size() == 0)
            return false;
        for (TripFare order : getAssignedOrders()) {
            if (order != null && order.orderState != 7)
                return true;
        }
        return false;
    }

    public TripFare findOtherAssignedOrder(long thisOrderId) {
        // Reads the instance held by the settings store rather than this object. It returns the
        // first assigned order in state 2 with a different id.
        OrderManager orderRepository = ServiceLocator.getSettingsStore().orderRepository;
        for (TripFare order : orderRepository.getAssignedOrders()) {
            if (order.idSuffix != thisOrderId && order.orderState == 2)
                return order;
        }
        return null;
    }

    /**
     * Removes by position from the live list, so an index outside the list throws. For ACTIVE the
     * index is ignored and the active order is cleared.
     */
    public void removeOrderAt(int index, int type) {
        if (type == ACTIVE) {
            activeOrder = null;
        } else {
            selectList(type).remove(index);
        }
    }
}
