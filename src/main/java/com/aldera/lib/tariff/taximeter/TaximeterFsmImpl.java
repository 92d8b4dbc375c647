package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Defaults$Projection;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.functional.TupleLL;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Prices a state: costs, addresses, travel and idle make the trip; it is multiplied by the modifier
 * and the fixed modifier added; options are added, priced on that; the discounts are taken off
 * (percent first, never below 0); the result is rounded to cents, then by the cost rounding.
 */
final class TaximeterFsmImpl {
    private final Function<BigDecimal, BigDecimal> costRounding;
    private final Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> idleCost;
    private final Map<Long, CostFunction> distanceCosts;
    private final Map<Long, CostFunction> timeCosts;
    private final Map<Long, TaximeterOption> options;
    private final Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> addAddressCost;

    TaximeterFsmImpl(Function<BigDecimal, BigDecimal> costRounding,
                     Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> idleCost,
                     Map<Long, CostFunction> distanceCosts, Map<Long, CostFunction> timeCosts,
                     Map<Long, TaximeterOption> options,
                     Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> addAddressCost) {
        this.costRounding = costRounding;
        this.idleCost = idleCost;
        this.distanceCosts = distanceCosts;
        this.timeCosts = timeCosts;
        this.options = options;
        this.addAddressCost = addAddressCost;
    }

    /**
     * chargeable: per sid, the metres (one) and milliseconds (two) beyond the sid's inclusion.
     */
    TaximeterFsmState evaluate(TaximeterFsmState state, Map<Long, TupleLL> chargeable,
                               Function<Long, BigDecimal> thresholds, TaximeterInclusion inclusion) {
        List<ExplanationItem> items = new ArrayList<ExplanationItem>();
        for (Map.Entry<ItemType, BigDecimal> cost : state.costs.entrySet())
            items.add(new ExplanationItem(cost.getKey(), cost.getValue()));
        items.add(new ExplanationItem(ItemType.ADDITIONAL_ADDRESS_COST,
                addAddressCost.apply(BigDecimal.valueOf(state.additionalAddressCount)).two));
        for (Map.Entry<Long, TupleLL> travel : chargeable.entrySet())
            addTravel(items, travel.getKey(), travel.getValue(), thresholds.apply(travel.getKey()));
        items.add(new ExplanationItem(ItemType.TRAVEL_IDLE_UNIT_COST,
                idleCost.apply(BigDecimal.valueOf(state.getIdleTime())).two));

        BigDecimal trip = BigDecimal.ZERO;
        for (ExplanationItem item : items)
            trip = trip.add(item.getAmount());
        trip = trip.multiply(state.modifierMultiplied).add(state.modifierFixed);

        BigDecimal total = trip;
        for (Long id : state.options) {
            TaximeterOption option = options.get(id);
            // Options the tariff does not price are ignored.
            if (option != null)
                total = total.add(option.value.amount(trip));
        }
        total = total.subtract(total.multiply(state.discountPercent)).subtract(state.discountFixed).max(BigDecimal.ZERO);
        return state.evaluated(items, costRounding.apply(total.setScale(2, RoundingMode.HALF_UP)), inclusion);
    }

    /**
     * A sid without its own intervals is priced by sid 0's. A threshold caps the sid's travel cost,
     * shown as a negative COST_THRESHOLD item.
     */
    private void addTravel(List<ExplanationItem> items, long sid, TupleLL chargeable, BigDecimal threshold) {
        Tuple<BigDecimal, BigDecimal> distance = cost(distanceCosts, sid,
                Defaults$Projection.metersToKilometers.apply(BigDecimal.valueOf(chargeable.one)));
        Tuple<BigDecimal, BigDecimal> time = cost(timeCosts, sid,
                Defaults$Projection.millisecondsToMinutes.apply(BigDecimal.valueOf(chargeable.two)));
        items.add(new ExplanationOfGeoFencedItem(ItemType.TRAVEL_DISTANCE_UNIT_COST, distance.two, sid, distance.one));
        items.add(new ExplanationOfGeoFencedItem(ItemType.TRAVEL_TIME_UNIT_COST, time.two, sid, time.one));
        BigDecimal excess = threshold == null ? BigDecimal.ZERO : distance.two.add(time.two).subtract(threshold);
        if (excess.signum() > 0)
            items.add(new ExplanationItem(ItemType.COST_THRESHOLD, excess.negate()));
    }

    private static Tuple<BigDecimal, BigDecimal> cost(Map<Long, CostFunction> costs, long sid, BigDecimal units) {
        CostFunction function = costs.containsKey(sid) ? costs.get(sid) : costs.get(0L);
        return function != null ? function.apply(units) : Tuple.create(units, BigDecimal.ZERO);
    }
}
