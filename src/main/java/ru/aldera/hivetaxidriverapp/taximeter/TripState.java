/*
 * Snapshot of trip progress. Each new TripState is derived from the previous one plus a time and
 * distance step, and it advances both the library taximeter and the current TariffSegment. The
 * first state comes from TaximeterFactory; later steps apply the classic tariff's idle rules,
 * price the step from its tables, then track movement or idle time. A replacement or frozen
 * counters skip the library call.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;

import java.io.Serializable;

import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;

/**
 * Внутреннее состояние поездки для конечной машины такси
 */
public class TripState implements Serializable {
    public float distance;
    public long elapsedTime;
    long orderId;
    /**
     * Transient, so a deserialised state has a null result, while the stepping constructor reads
     * prev.result and needs it set.
     */
    public transient FareCounters result;

    TripState(TripFare order, WS_TariffDTO tariff) {
        elapsedTime = 0;
        distance = 0;
        result = TaximeterFactory.createTaximeter(order, tariff);
        orderId = order.createdMillis;
    }

    TripState(TripState prev, long dt, float ds, ClassicTariff tariff, int operation, TariffSegment segment, FareCounters replacement, boolean hasReplacement, Taximeter2 taximeter) {
        orderId = prev.orderId;
        // A zero step becomes 1 ms so the speed division below is defined, and elapsedTime then
        // grows by 1.
        if (dt == 0) dt = 1;
        elapsedTime = prev.elapsedTime + dt;
        distance = prev.distance + ds;

        // Speed in km/h from metres and milliseconds: 10 m over 2000 ms is 5 m/s, which is 18
        // km/h.
        float speed = ds * 1000 / dt * 3.6f;

        // путь и время, учитываемые по тарифу
        float countedDistance = ds;
        long countedTime = dt;

        // With idleMode 0 each step counts only time or only distance. A limit of -1, or a speed
        // at or below the limit, drops the distance; otherwise the time is dropped. For example, a
        // limit of 20 at 18 km/h keeps only time. Other idle modes count both.
        if (tariff.idleMode == 0) {
            if (tariff.idleSpeedLimit == -1 || speed <= tariff.idleSpeedLimit) {
                countedDistance = 0;
            } else {
                countedTime = 0;
            }
        }

        FareCounters taximeter0 = prev.result;
        Taximeter t = taximeter0.taximeter;
        TaximeterFsmState state = taximeter0.state;

        // 0 — движение, 1 — простой
        if (operation == 0) {
            if (tariff.distanceTable == null) tariff.withDefaults();
            // Rates are averaged over the segment's running total, in km for distance and in
            // minutes for time, from before this step to after it.
            float distancePrice =  tariff.distanceTable.integrate(segment.mileage / 1000f, (segment.mileage + countedDistance) / 1000f);
            float timePrice =  tariff.timeTable.integrate(segment.waitingMs / 1000 / 60f, (segment.waitingMs + countedTime) / 1000 / 60f);
            // For example, 500 counted metres at a mean of 10 per km add 5 to cost.
            segment.cost += countedDistance / 1000f * distancePrice;
            segment.distance += countedTime / 60000f * timePrice;

            // Totals move only after pricing, so the next step's range starts here.
            segment.mileage += countedDistance;
            segment.waitingMs += countedTime;

            // A replacement takes priority, then frozen previous counters; the library taximeter
            // is advanced only when neither applies.
            if (replacement != null)
                result = replacement;
            else if (taximeter0.frozen)
                result = new FareCounters(true);
            else {
                // Negative segment ids map to 0, the long casts cut distances to whole metres
                // (12.7 becomes 12), and the same Taximeter instance is reused with the new state.
                state = t.trackDistanceAndTime(state,
                    segment.segmentId >= 0 ? segment.segmentId : 0,
                    (long)countedDistance,
                    (long)ds,
                    countedTime,
                    dt
                );

                result = new FareCounters(t, state);
            }
        } else if (operation == 1) {
            if (hasReplacement) {
                // Flags the runner so that later idle steps freeze; this step itself tracks zero
                // idle time and leaves durationMs unchanged.
                taximeter.m_restoreRequested = true;
                if (replacement != null) result = replacement;
                else if (taximeter0.frozen) result = new FareCounters(true);
                else result = new FareCounters(t, t.trackIdle(state, 0));
            } else {
                segment.durationMs += dt;

                if (replacement != null) result = replacement;
                else if (taximeter0.frozen) result = new FareCounters(true);
                else {
                    result = new FareCounters(t, state = t.trackIdle(state, dt));
                    // Once a restore has been requested, each later idle result is frozen, and the
                    // steps after it then take the frozen branch.
                    if (taximeter.m_restoreRequested) result.frozen = true;
                }
            }
        }
    }
}
