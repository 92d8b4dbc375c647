/*
 * Keeps a cache of per-order holders keyed by order id and re-checks them once per second: start
 * schedules a Timer whose TickTask posts a TickRunnable to the main looper, and each tick advances
 * the app clocks and calls checkOrders. checkOrders drops orders the repository no longer has,
 * opens the status screen once for an expired waiting order, and raises a distance alert for
 * state-3 orders at most once a minute. restartCountdown drives a RestartCountDownTimer that
 * restarts the Timer when the clock stops advancing.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.os.CountDownTimer;
import android.os.Looper;

import com.badoo.mobile.util.WeakHandler;

import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.PriorityComparator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityAlarmAlertStatus;

public class DriverTracker {
    /**
     * Static, so the static getOrCreateOrder and every instance share one cache; being concurrent,
     * it lets checkOrders remove entries while iterating its key set.
     */
    private static final ConcurrentHashMap<Long,PriorityComparator> orderCache = new ConcurrentHashMap<>();
    /**
     * Lets TimerTask threads hand their work to the main thread.
     */
    final WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    Timer timer;
    private CountDownTimer countDownTimer;
    /**
     * App start-time value seen at the previous watchdog check; RestartCountDownTimer compares
     * against it to detect stalled ticks.
     */
    long lastTick;
    /**
     * One throttle for all orders: after any alert, no order alerts again for 60 seconds.
     */
    private long lastAlertTime = 0;
    /**
     * Set by the first tick after start and cleared by stop, so the watchdog countdown begins once
     * per run.
     */
    boolean started = false;

    /**
     * Returns the cached holder or inserts and returns a new one.
     */
    public static PriorityComparator getOrCreateOrder(long orderId) {
        PriorityComparator orderHolder = orderCache.get(orderId);
        if(orderHolder != null) return orderHolder;
        orderHolder = new PriorityComparator();
        orderCache.put(orderId, orderHolder);
        return orderHolder;
    }

    public PriorityComparator getOrder(long orderId) {
        return orderCache.get(orderId);
    }

    public boolean hasOrder(long orderId) {
        return orderCache.containsKey(orderId);
    }

    /**
     * Runs on each tick and once directly from start.
     */
    final void checkOrders() {
        boolean hasWaiting = false;
        for(Long orderId : orderCache.keySet()) {
            PriorityComparator orderHolder = orderCache.get(orderId);
            TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
            // Orders the repository no longer knows are dropped from the cache.
            if(order == null) {
                orderCache.remove(orderId);
                continue;
            }

            if (order.orderState == 7) {
                hasWaiting = true;
                // The selected flag ensures the status screen opens only once per order until stop
                // clears the cache.
                if (order.isWaitingExpired() && !orderHolder.selected) {
                    orderHolder.selected = true;
                    NotificationHelper.openOrderStatus(orderId);
                }
            }

            // This clock advances by 1000 ms per tick in TickRunnable.
            final long now = App.instance.getStartTime();
            if(order.orderState == 3
                && now - lastAlertTime > 60 * 1000) {
                float[] coords = order.getCoordinates();
                // These skip only this order; later orders and the debugEnabled update still run.
                if(coords == null) continue;
                // Coordinates come longitude first, latitude second.
                double lon = coords[0];
                double lat = coords[1];
                if(lat == 0) continue;
                android.location.Location dl = ServiceLocator.getLocation();
                if(dl == null) continue;
                int zoom = ServiceLocator.getZoom();
                float[] results = new float[1];
                android.location.Location.distanceBetween(dl.getLatitude(), dl.getLongitude(),
                        lat, lon, results);
                float distance = results[0];
                float accuracy = dl.getAccuracy();
                // Alerts only when the driver is over 200 m away, the speed (getZoom) is above 15
                // km/h and fix accuracy is under 30 m.
                if(distance > 200.0f
                        && zoom > 15
                        && accuracy < 30.0f) {
                    lastAlertTime = App.instance.getStartTime();
                    showAlarm(order.idSuffix);
                }
            }
        }
        // True only when at least one cached order was in state 7 during this pass.
        App.DEBUG_ENABLED = hasWaiting;
    }

    private void showAlarm(long orderId) {
        ActivityAlarmAlertStatus.startAlarmAlert(App.instance, orderId, null);
    }

    /**
     * Clearing the cache also resets every holder's selected flag; with started false, the next
     * first tick restarts the watchdog.
     */
    public void stop() {
        if(countDownTimer != null) countDownTimer.cancel();
        started = false;
        timer.cancel();
        timer = null;
        orderCache.clear();
    }

    public void addOrderIfAbsent(long orderId) {
        // Atomic, unlike the get-then-put in getOrCreateOrder.
        orderCache.putIfAbsent(orderId, new PriorityComparator());
    }

    /**
     * Checks orders at once on the calling thread, then ticks every 1000 ms after a 1000 ms delay.
     */
    public void start() {
        timer = new Timer();
        timer.schedule(new TickTask(this), 1000, 1000);
        checkOrders();
    }

    /**
     * Replaces any running countdown with a 2-second one whose onFinish calls back here, so the
     * watchdog keeps looping.
     */
    final void restartCountdown() {
        if(countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new RestartCountDownTimer(this, 2000, 1000);
        countDownTimer.start();
    }
}
