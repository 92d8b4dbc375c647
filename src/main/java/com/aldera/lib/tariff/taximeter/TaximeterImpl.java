/*
 * Implements Taximeter by recording each track call on a copy of the state and re-pricing that
 * copy in full. evaluate reduces each geolocation's accounted metres and milliseconds to the part
 * beyond its inclusion. It works out how much of the current geolocation's inclusion remains, then
 * passes both results and the thresholds to TaximeterFsmImpl. The initial state builder gets the
 * same evaluation, so built states are priced too.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.TupleLL;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Tracks travel per geolocation (sid), takes each sid's inclusion off, and lets the FSM price the
 * rest. A new state starts in the main geolocation.
 */
final class TaximeterImpl implements Taximeter {
    private final Function<Long, TaximeterInclusion> inclusions;
    private final Function<Long, BigDecimal> thresholds;
    private final TaximeterFsmImpl fsm;
    private final long mainGeolocationId;

    /**
     * Wraps evaluate as a Function for the state builder, which applies it in build().
     */
    private final Function<TaximeterFsmState, TaximeterFsmState> evaluation = new Function<TaximeterFsmState, TaximeterFsmState>() {
        @Override
        public TaximeterFsmState apply(TaximeterFsmState state) {
            return evaluate(state);
        }
    };

    TaximeterImpl(Function<Long, TaximeterInclusion> inclusions, Function<Long, BigDecimal> thresholds,
                  TaximeterFsmImpl fsm, long mainGeolocationId) {
        this.inclusions = inclusions;
        this.thresholds = thresholds;
        this.fsm = fsm;
        this.mainGeolocationId = mainGeolocationId;
    }

    @Override
    public TaximeterFsmStateBuilder newInitialStateBuilder() {
        return new TaximeterFsmStateBuilder(mainGeolocationId, evaluation);
    }

    @Override
    public TaximeterFsmState trackDistanceAndTime(TaximeterFsmState state, long geolocationId,
                                                  long distanceAccounted, long distanceTotal,
                                                  long durationAccounted, long durationTotal) {
        return evaluate(state.track(new TrackInput("travel", geolocationId, distanceAccounted, distanceTotal,
                durationAccounted, durationTotal)));
    }

    @Override
    public TaximeterFsmState trackIdle(TaximeterFsmState state, long duration) {
        // Idle time is recorded in the current geolocation with no distance;
        // TaximeterFsmState.track adds the duration to the idle time, not to geolocation travel.
        return evaluate(state.track(new TrackInput("idle", state.getGeolocationId(), 0, 0, duration, duration)));
    }

    private TaximeterFsmState evaluate(TaximeterFsmState state) {
        Map<Long, TupleLL> chargeable = new HashMap<Long, TupleLL>();
        // Each geolocation is charged only beyond its own inclusion: 3 500 m against 2 000 m free
        // gives 1 500 m. inclusions must return an inclusion for every id, since a null fails
        // here.
        for (Map.Entry<Long, TupleLL> used : state.getAccounted().entrySet()) {
            TaximeterInclusion free = inclusions.apply(used.getKey());
            chargeable.put(used.getKey(), new TupleLL(excess(used.getValue().one, free.getFreeDistance()),
                    excess(used.getValue().two, free.getFreeTime())));
        }

        // With no travel yet in the current geolocation, its whole inclusion remains. Otherwise
        // used travel is taken off: 300 000 ms free after 120 000 ms used leaves 180 000 ms.
        TupleLL used = state.getAccounted().get(state.getGeolocationId());
        TaximeterInclusion free = inclusions.apply(state.getGeolocationId());
        TaximeterInclusion left = used == null ? free : new TaximeterInclusion(
                excess(free.getFreeTime(), used.two), excess(free.getFreeDistance(), used.one));
        return fsm.evaluate(state, chargeable, thresholds, left);
    }

    /**
     * Difference clamped at zero: excess(1200, 2000) is 0, and excess(3500, 2000) is 1500.
     */
    private static long excess(long value, long limit) {
        return Math.max(0, value - limit);
    }
}
