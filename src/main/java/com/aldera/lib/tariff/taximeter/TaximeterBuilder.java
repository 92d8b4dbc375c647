/*
 * Collects tariff settings through chained setters, each returning this, into per-sid maps and
 * rounding functions, and then turns them into a TaximeterImpl in build(). Cost intervals are kept
 * as ordered (start, amount per unit) tuples per sid and projected into cost functions. Included
 * minutes and kilometers become a chain of partial functions keyed by sid, and thresholds become a
 * map lookup. setMainGeolocationId must be called before build(), which otherwise throws
 * IllegalStateException.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Defaults$Projection;
import com.aldera.lib.tariff.Rounding;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.PartialFunction;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.util.CostPerUnitFunction;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map struct to field counters:
 * map<sid: long, counters: list<tuple<start: bigdecimal, price per unit: bigdecimal>>
 * <p/>
 *
 * @see com.aldera.lib.tariff.Taximeter
 */
public final class TaximeterBuilder {
    /**
     * Each rounding stays the identity until its setter supplies a factor.
     */
    private Function<BigDecimal, BigDecimal> distanceRounding = Functions.identity();
    private Function<BigDecimal, BigDecimal> timeRounding = Functions.identity();
    private Function<BigDecimal, BigDecimal> costRounding = Functions.identity();

    /**
     * The list for a sid grows with each setter call, so a repeated start value adds a second
     * tuple and does not replace the first.
     */
    private Map<Long, List<Tuple<BigDecimal, BigDecimal>>> timeCostIntervals = new HashMap<Long, List<Tuple<BigDecimal, BigDecimal>>>();
    private Map<Long, List<Tuple<BigDecimal, BigDecimal>>> distanceCostIntervals = new HashMap<Long, List<Tuple<BigDecimal, BigDecimal>>>();

    private Map<Long, BigDecimal> costThresholds = new HashMap<Long, BigDecimal>();
    private Map<Long, TaximeterOption> optionTable = new HashMap<Long, TaximeterOption>();

    /**
     * A zero cost per additional address is used until setAdditionalAddressCost is called.
     */
    private Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> addAddressCostFunction = CostPerUnitFunction.ZERO;
    private BigDecimal idleMinuteCost = BigDecimal.ZERO;

    private Map<Long, BigDecimal> includedMinutes = new HashMap<Long, BigDecimal>();
    private Map<Long, BigDecimal> includedKilometers = new HashMap<Long, BigDecimal>();

    /**
     * This stays empty until setMainGeolocationId is called, and build() refuses to run while it
     * is empty.
     */
    private Option<Long> mainGeolocationId = Option.none();

    /**
     * The overloads without a sid store the value under sid 0.
     */
    public TaximeterBuilder setTimeIncluded(BigDecimal minutes) {
        return setTimeIncluded(0, minutes);
    }

    public TaximeterBuilder setDistanceIncluded(BigDecimal kilometers) {
        return setDistanceIncluded(0, kilometers);
    }

    /**
     * A later call for the same sid overwrites the earlier amount, and null is rejected before
     * anything is stored.
     */
    public TaximeterBuilder setTimeIncluded(long sid, BigDecimal minutes) {
        includedMinutes.put(sid, Objects.requireNotNull(minutes, "Not allowed to give 'null' minutes"));
        return this;
    }

    public TaximeterBuilder setDistanceIncluded(long sid, BigDecimal kilometers) {
        includedKilometers.put(sid, Objects.requireNotNull(kilometers, "Not allowed to give 'null' kilometers"));
        return this;
    }

    /**
     * Only the most recent factor is kept.
     */
    public TaximeterBuilder setDistanceRounding(BigDecimal factor) {
        distanceRounding = Rounding.byFactor(factor);
        return this;
    }

    public TaximeterBuilder setTimeRounding(BigDecimal factor) {
        timeRounding = Rounding.byFactor(factor);
        return this;
    }

    public TaximeterBuilder setCostRounding(BigDecimal factor) {
        costRounding = Rounding.byFactor(factor);
        return this;
    }

    public TaximeterBuilder setIdleCost(BigDecimal costPerMinute) {
        idleMinuteCost = Objects.requireNotNull(costPerMinute, "Idle cost per minute can not be null");
        return this;
    }

    public TaximeterBuilder setAdditionalAddressCost(BigDecimal cost) {
        addAddressCostFunction = new CostPerUnitFunction(
                Objects.requireNotNull(cost, "Additional address cost could not be null")
        );
        return this;
    }

    /**
     * Tuples are appended in call order to the sid's ArrayList, so their order follows the order
     * of the calls.
     */
    public TaximeterBuilder setTimeCostInterval(long sid, BigDecimal start, BigDecimal amountPerUnit) {
        updateIntervalMap(timeCostIntervals, sid, start, amountPerUnit);
        return this;
    }

    public TaximeterBuilder setDistanceCostInterval(long sid, BigDecimal start, BigDecimal amountPerUnit) {
        updateIntervalMap(distanceCostIntervals, sid, start, amountPerUnit);
        return this;
    }

    public TaximeterBuilder setCostThreshold(long sid, BigDecimal threshold) {
        costThresholds.put(sid, Objects.requireNotNull(threshold, "Threshold cost value must be not null"));
        return this;
    }

    public TaximeterBuilder setMainGeolocationId(long sid) {
        mainGeolocationId = Option.create(sid);
        return this;
    }

    /**
     * Builds one inclusion per sid that has minutes, kilometers or both. For example, minutes for
     * sid 5 and kilometers for sid 7 give allSids {5, 7}, and each sid's inclusion is built only
     * from that sid's own entries.
     */
    private Function<Long, TaximeterInclusion> createInclusionInference() {
        Set<Long> allSids = new HashSet<Long>();
        allSids.addAll(includedMinutes.keySet());
        allSids.addAll(includedKilometers.keySet());

        // The zero inference is the base of the chain and is defined for every sid.
        PartialFunction<Long, TaximeterInclusion> result = new TaximeterBuilder$ZeroInclusionInference();
        // The set removes duplicates, so no two InclusionInference links share a sid.
        for (Long sid: allSids) {
            // Minutes are converted to milliseconds and kilometers to meters before the inclusion
            // is created.
            TaximeterInclusion inclusion = TaximeterInclusionFactory.create(
                    Option.create(includedMinutes.get(sid)).map(Defaults$Projection.minutesToMilliseconds),
                    Option.create(includedKilometers.get(sid)).map(Defaults$Projection.kilometersToMeters)
            );
            // Each new link is built with orElse on top of the chain made so far.
            result = new TaximeterBuilder$InclusionInference(sid, inclusion).orElse(result);
        }

        return result;
    }

    private static void updateIntervalMap(Map<Long, List<Tuple<BigDecimal, BigDecimal>>> collection,
                                          long sid, BigDecimal start, BigDecimal amountPerUnit) {
        // A sid's list is created on its first interval.
        List<Tuple<BigDecimal, BigDecimal>> list = collection.get(sid);
        if (list == null) {
            list = new ArrayList<Tuple<BigDecimal, BigDecimal>>();
            collection.put(sid, list);
        }

        list.add(Tuple.create(
                Objects.requireNotNull(start, "Interval start value must be not null"),
                Objects.requireNotNull(amountPerUnit, "Amount per unit in given interval must be not null"))
        );
    }

    /**
     * Options are keyed only by sid, so a second call for the same sid replaces the earlier name
     * and value.
     */
    public TaximeterBuilder setOptionCost(long sid, String name, Value value) {
        TaximeterOption option = new TaximeterOption(sid,
                Objects.requireNotNull(name, "Option's name is mandatory"),
                Objects.requireNotNull(value, "Option value can not be null"));

        optionTable.put(sid, option);
        return this;
    }

    /**
     * Returns a new HashMap with the same keys and projected values, and leaves the source map
     * unchanged.
     */
    private static <A, B> Map<Long, B> mapValues(Map<Long, A> values, Function<A, B> projection) {
        Map<Long, B> result = new HashMap<Long, B>();
        for (Map.Entry<Long, A> e: values.entrySet()) {
            result.put(e.getKey(), projection.apply(e.getValue()));
        }

        return result;
    }

    public Taximeter build() {
        Function<BigDecimal, BigDecimal> roundTime = timeRounding;

        // Idle time flows from milliseconds to minutes, then through the time rounding, then to
        // the per-minute idle cost, so setTimeRounding also affects idle charges.
        Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> idleCost = Functions.andThen(
                Functions.andThen(
                        Defaults$Projection.millisecondsToMinutes,
                        roundTime),
                new CostPerUnitFunction(idleMinuteCost)
        );

        Function<BigDecimal, BigDecimal> roundDistance =  distanceRounding;
        // One UniSidCostFunction instance projects every sid's interval list, using the distance
        // rounding for distance and the time rounding for time.
        Map<Long, CostFunction> distanceCosts = mapValues(distanceCostIntervals, new UniSidCostFunction(roundDistance));
        Map<Long, CostFunction> timeCosts = mapValues(timeCostIntervals, new UniSidCostFunction(roundTime));

        TaximeterFsmImpl fsm = new TaximeterFsmImpl(costRounding, idleCost, distanceCosts, timeCosts, optionTable,
                addAddressCostFunction);

        Function<Long, TaximeterInclusion> inclusionFunction = createInclusionInference();
        // Thresholds are looked up by sid from the collected map.
        Function<Long, BigDecimal> thresholdFunction = Functions.wrapMapAsFunction(costThresholds);

        // The main-ID check runs only after the fsm and the inclusion function have been built, so
        // a missing ID still fails before any Taximeter is returned.
        if (mainGeolocationId.isEmpty()) {
            throw new IllegalStateException("Main geolocation ID is not specified");
        } else {
            return new TaximeterImpl(inclusionFunction, thresholdFunction, fsm, mainGeolocationId.get());
        }
    }
}
