/*
 * For an order loaded by id, each start call registers on the app bus and runs one check. That
 * check reports a re-estimate, a timer update, missing satellites or a finish to the
 * OrderTimerListener, leaving the bus on the final outcomes.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import com.google.maps.android.SphericalUtil;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;

public class TaximeterTracker {
    private OrderTimerListener callback;
    private TripFare order;
    private boolean locationLost;


    public void start(OrderTimerListener callback, long orderId) {
        this.callback = callback;
        locationLost = false;
        App.instance.getBus().register(this);
        order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        checkState();
    }

    private boolean hasNoDestination() {return  order.points.size() == 1 || order.getLastLatLng() == null;}

    private void stop() {
        callback.onReadyToReestimate();
        App.instance.getBus().unregister(this);
    }

    private void complete() {
        callback.onFinish();
        App.instance.getBus().unregister(this);
    }

    private void checkState() {
        // Without the destination correction option, or once inside the finish radius, the tracker
        // ends with a re-estimate request.
        if (!ServiceLocator.getSettingsStore().config.isDestinationCorrectionOffer() || isNearDestination()) {
            stop();
        } else {
            if (hasNoDestination() && !order.isSent) {
                stop();
            } else if (hasNoDestination() && order.isSent) {
                callback.onTimeUpdated(order.idSuffix, true);
            } else if (!hasNoDestination() && order.isSent) {
                callback.onTimeUpdated(order.idSuffix, false);
            } else if (!locationLost) {
                complete();
            }
        }
    }

    private boolean isNearDestination(){

        // Destination and location are tested before the distance is computed. The distance is in
        // metres, truncated to int; with a radius of 200, 199.7 gives 199 (near) and 200.4 gives
        // 200 (not near).
        return !hasNoDestination()
                && !isLocationUnavailable()
                && ServiceLocator.getSettingsStore().config.getOrderFinishRadius() > (int) SphericalUtil.computeDistanceBetween(App.instance.getLocationSource().getLatLng(), order.getLastLatLng());
    }

    /**
     * On missing location this also calls onNoSatellites, leaves the bus and sets locationLost for
     * checkState to read.
     */
    private boolean isLocationUnavailable(){
        if (App.instance.getLocationSource() == null || App.instance.getLocationSource().getLatLng() == null) {
            callback.onNoSatellites();
            App.instance.getBus().unregister(this);
            locationLost = true;
            return true;
        }
        return false;
    }
}
