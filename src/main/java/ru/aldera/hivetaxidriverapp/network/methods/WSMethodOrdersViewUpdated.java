/*
 * Applies a server diff for one order list (orders, pre-orders or assigned, picked by params.name)
 * to the order repository and the screen. Added and updated orders are merged. New or advancing
 * ones bring sounds, notifications and taximeter tariff requests, and removed ids stop their
 * taximeters and drop the orders. On an Order.view.initialized message the diff counts as the full
 * list, and stored orders missing from it are removed. Flags gathered across the loops decide the
 * final events: at most one show-order or show-list request, then list-changed and update-orders.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusIsStartOrdersViewApply;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrder;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrderList;
import ru.aldera.hivetaxidriverapp.data.PriorityComparator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.WSOrderTariffForTaximeter;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.taximeter.TariffRunner;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.util.DriverTracker;
import ru.aldera.hivetaxidriverapp.util.NotificationHelper;

public class WSMethodOrdersViewUpdated extends WSMessage {

    @SerializedName("params")
    WSMethodOrdersViewUpdated.ReceivedOrdersList params;

    /**
     * Compared with Order.view.initialized to tell a full snapshot from an incremental diff.
     */
    @SerializedName("method")
    public String method;

    @Override public void handle() {
        super.handle();
        // isOnline is cleared and BusIsStartOrdersViewApply(false) posted on every message, before
        // any list work.
        ServiceLocator.getSettingsStore().isOnline = false;
        App.instance.getBus().post(new BusIsStartOrdersViewApply(false));
        //== Тип списка: 0 - заказы, 1 - предзаказы, 2 - назначенные
        int type;
        // Names are compared exactly; any value other than the two checked maps to type 0.
        if (params.name.equals("driver.preorders")) type = 1;
        else if (params.name.equals("driver.assigned")) type = 2;
        else type = 0;
        // showOrder stays -1 unless an assigned order is picked for display. shownState is the
        // state that candidate beat; it starts at 0, so the first candidate is compared against 0.
        long showOrder = -1;
        int shownState = 0;
        boolean hasNew = false, hasPre = false, hasFinal = false, listChanged = false, hasRoute = false;
        HashSet<Long> updatedIds = new HashSet<>();

        //== Нужно знать, пришли ли все заказы
        boolean isDiff = method.equals("Order.view.initialized");

        //== Восстанавливаем отсутствующие заказы
        List<TripFare> orders = ServiceLocator.getSettingsStore().orderRepository.getOrdersByType(type);
        // Null slots in this type's list are removed by index, walking from the end so lower
        // indices stay as they were read.
        for(int i = orders.size() - 1; i >= 0; i--) {
            if(orders.get(i) == null) {
                ServiceLocator.getSettingsStore().orderRepository.removeOrderAt(i, type);
            }
        }

        //== Добавляем все пришедшие заказы
        for(WS_Order order : params.added) {
            // Every added id goes into updatedIds, even when mergeServerOrder later returns null.
            updatedIds.add(order.id);
            // An added id sets hasNew (type 0) or hasPre (type 1) only when the cache store's
            // hasOrder is false for it, and it is then passed to addOrderIfAbsent. Assigned orders
            // never set either flag.
            if (!ServiceLocator.getCacheStore().hasOrder(order.id) && type == 0) {
                ServiceLocator.getCacheStore().addOrderIfAbsent(order.id);
                hasNew = true;
            }
            if (!ServiceLocator.getCacheStore().hasOrder(order.id) && type == 1) {
                ServiceLocator.getCacheStore().addOrderIfAbsent(order.id);
                hasPre = true;
            }
            TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.mergeServerOrder(order, type);
            if(tripFare != null) {
                // Assigned orders get further handling only when the cache store has no entry for
                // them, or comparePriority returns 1 for their new orderState against the stored
                // index.
                if (type == 2) {
                    PriorityComparator comparator = ServiceLocator.getCacheStore().getOrder(tripFare.idSuffix);
                    if (comparator == null || PriorityComparator.comparePriority(tripFare.orderState, comparator.index) == 1) {
                        if(comparator == null || comparator.index == 7 || comparator.index == 1) {
                            ServiceLocator.getProfileStore().play(4, false);
                        }
                        DriverTracker.getOrCreateOrder(tripFare.idSuffix);
                        // Among advancing orders, a state-7 order is never a candidate. Another
                        // becomes showOrder when comparePriority of its state against shownState
                        // returns 1. With states 3 then 5, and comparePriority(5, 3) returning 1,
                        // the second order ends up shown.
                        if(tripFare.orderState != 7 && PriorityComparator.comparePriority(tripFare.orderState, shownState) == 1) {
                            shownState = tripFare.orderState;
                            showOrder = tripFare.idSuffix;
                        }
                        // A state-7 order is not shown itself. It sets hasFinal, which asks for
                        // the order list when no single order was picked.
                        if(tripFare.orderState == 7) hasFinal = true;
                        // Taximeter tariffs are requested only while the driver state is not -1.
                        if(ServiceLocator.getSettingsStore().state != -1) {
                            tripFare.tariffMode = WSOrderTariffForTaximeter.request(tripFare.idSuffix);
                        }
                    }
                } else if(type == 0) {
                    // For plain orders, the offer notification appears only when App.sessionCount
                    // equals 2.
                    if(App.sessionCount == 2) NotificationHelper.showOfferNotification(tripFare);
                }
                // Every merged order of any type writes its orderState into the DriverTracker
                // entry for its id.
                DriverTracker.getOrCreateOrder(tripFare.idSuffix).index = tripFare.orderState;
            }
            // listChanged is set for each added entry, even when merging returned null.
            listChanged = true;
        }
        // Each sound plays at most once for the whole batch, however many orders set its flag.
        if(hasNew) ServiceLocator.getProfileStore().play(0, false);
        if(hasPre) ServiceLocator.getProfileStore().play(6, false);

        //== Меняем статус у пришедших заказов
        for(WS_Order order : params.updated) {
            // Updated orders are merged the same way; only assigned ones get the priority handling
            // below, and only they can set hasRoute.
            TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.mergeServerOrder(order, type);
            updatedIds.add(order.id);
            if(type == 2 && tripFare != null) {
                PriorityComparator comparator = ServiceLocator.getCacheStore().getOrder(tripFare.idSuffix);
                if (comparator == null || PriorityComparator.comparePriority(tripFare.orderState, comparator.index) == 1) {
                    comparator = DriverTracker.getOrCreateOrder(tripFare.idSuffix);
                    // Unlike added orders, a state-7 update can still be chosen as showOrder.
                    if(PriorityComparator.comparePriority(tripFare.orderState, shownState) == 1) {
                        shownState = tripFare.orderState;
                        showOrder = tripFare.idSuffix;
                    }
                }
                // comparator is never null here, since a missing cache entry meets the condition
                // above and is replaced by the DriverTracker entry. Otherwise the cache entry's
                // index is overwritten even when the new state does not outrank it.
                comparator.index = tripFare.orderState;
                // hasRoute marks an update that carries a route, car options or parameters while
                // state is not -1; one sound follows the loop.
                if(ServiceLocator.getSettingsStore().state != -1 && (order.route != null || order.carOptions != null || order.parameters != null)) hasRoute = true;
            }
        }
        if(hasRoute) ServiceLocator.getProfileStore().play(3, false);
        //== Удаляем все удаленные заказы
        for(Long orderId : params.removed) {
            // The id is looked up only in the list of this message's type, and an order flagged
            // autoStart is left in place.
            TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderByIdInList(orderId, type);
            if (tripFare != null && !tripFare.autoStart) {
                // The taximeters keyed by the order's title and by its continuation title are both
                // stopped before the order is removed.
                TariffRunner tariff = TaximeterManager.getInstance().get(tripFare.getTitle());
                if(tariff != null) tariff.stop();
                tariff = TaximeterManager.getInstance().get(tripFare.getContinuationTitle());
                if(tariff != null) tariff.stop();
                // fixedPrice is read before removeOrder so the removal event can still carry it.
                boolean fixedPrice = tripFare.fixedPrice;
                ServiceLocator.getSettingsStore().orderRepository.removeOrder(orderId, type);
                App.instance.getBus().post(new BusOrderRemoved(orderId, fixedPrice, type));
                NotificationHelper.cancelOrderNotification(orderId);
            }
            // listChanged is set for every removed id, whether or not an order was found.
            listChanged = true;
        }
        //== Если пришли все заказы (начальное формирование списка) - удаляем оставшиеся
        if(isDiff) {
            // Each stored order of this type whose id is in neither added nor updated is removed,
            // posting BusOrderRemoved and cancelling its notification as an explicit removal does.
            // Taximeters are not stopped on this path, and autoStart is not checked. With n stored
            // and m received orders this costs up to n times m comparisons.
            for (TripFare tripFare : ServiceLocator.getSettingsStore().orderRepository.getOrdersByType(type)) {
                boolean founded = false;
                for (WS_Order order : params.added) {
                    if (order.id == tripFare.idSuffix) {
                        founded = true;
                        break;
                    }
                }
                if (!founded) {
                    for (WS_Order order : params.updated) {
                        if (order.id == tripFare.idSuffix) {
                            founded = true;
                            break;
                        }
                    }
                }
                if (!founded) {
                    ServiceLocator.getSettingsStore().orderRepository.removeOrder(tripFare.idSuffix, type);
                    App.instance.getBus().post(new BusOrderRemoved(tripFare.idSuffix, tripFare.fixedPrice, type));
                    NotificationHelper.cancelOrderNotification(tripFare.idSuffix);
                    listChanged = true;
                }
            }
        }
        //== Оповещение об отображении заказов
        if(showOrder > 0) {
            // The -1 default fails the check above. Showing a single order takes precedence over
            // hasFinal's list request.
            App.instance.getBus().post(new BusWishShowOrder(showOrder, 3));
        } else if(hasFinal) {
            App.instance.getBus().post(new BusWishShowOrderList(3));
        }
        //== Оповещение об изменении списка заказов
        if(listChanged) App.instance.getBus().post(new BusOrdersListChanged());
        //== Обновление заказов на экране
        if(updatedIds.size() > 0) App.instance.getBus().post(new BusUpdateOrders(updatedIds));
    }

    /**
     * Payload of one list diff: name selects the list type, added and updated hold full orders,
     * removed holds only ids. All three lists are iterated without null checks, so each must be
     * present, empty if nothing changed.
     */
    static class ReceivedOrdersList {
        @SerializedName("name")
        String name;
        @SerializedName("added")
        List<WS_Order> added;
        @SerializedName("updated")
        List<WS_Order> updated;
        @SerializedName("removed")
        List<Long> removed;
    }
}
