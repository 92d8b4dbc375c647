/*
 * Holds the running state of one taximeter trip and derives the amounts shown from it. Per-segment
 * mileage, distance, duration, waiting time and cost live in a private list that only
 * getOrCreateSegment adds to, and the sum getters add them up. Money totals come from the server
 * checks: finalCheck wins once it has a non-zero total, otherwise the previous or current check is
 * combined with the locally computed trip result. The object goes to and from JSON with Gson,
 * which skips the transient fsmState, so fsmState must be set again after fromJson before
 * getTotalAmount runs for type 3 tariffs.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import com.google.gson.Gson;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TaximeterFsmState;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.data.NamedValue;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class TariffCalculation implements Serializable {
    public TripState config;
    public ClassicTariff summary;
    public ArrayList<Object> extras;
    /**
     * Only getOrCreateSegment appends here; every lookup is a linear scan by segmentId.
     */
    private ArrayList<TariffSegment> segments = new ArrayList<>();
    public float baseCost;
    public Float minimumCost;

    public boolean finished = false;
    public boolean cancelled = false;
    public boolean paid;

    public WS_TariffCheck previousCheck;
    public WS_TariffCheck currentCheck;
    public WS_TariffCheck finalCheck;

    public WS_Tariff tariff;
    public WS_TariffDTO tariffDto;
    public long startTime = 0;
    public Float discount;

    public transient TaximeterFsmState fsmState;

    public int pendingCount = 0;
    public int sequence;
    /**
     * When true, getTotalAmount reads previousCheck instead of currentCheck.
     */
    public boolean useSecondary = false;
    public List<ru.aldera.hivetaxidriverapp.network.models.WS_TariffOption> tariffOptions;
    public boolean nonCash;
    public String coefficients;
    public String carClass;

    TariffCalculation(long elapsed, long startTime) {
    }

    public static TariffCalculation fromJson(String json) {
        return new Gson().fromJson(json, TariffCalculation.class);
    }

    /**
     * A final check with a non-zero total is only rounded to cents; otherwise the live amount from
     * getTotalAmount is rounded up with the tariff DTO's round-cost step, so tariffDto must be
     * set.
     */
    public BigDecimal getTotalCost() {
        if (finalCheck != null && finalCheck.total.floatValue() != 0) {
            BigDecimal bigDecimal = BigDecimal.valueOf(finalCheck.total.floatValue());
            return FormatUtils.roundToCents(bigDecimal);
        }

        BigDecimal total = FormatUtils.roundUpToStepDecimal(getTotalAmount(), tariffDto.getRoundCost());
        return total;
    }

    /**
     * Starts from the trip result total, or 0 when config.result is null. For tariff type 3 with a
     * complete chosen check it returns the larger of that and the check total plus the idle unit
     * cost: result 120, check 100 and idle 15 give 120, while a check of 110 gives 125.
     */
    public float getTotalAmount() {
        WS_TariffCheck cost = useSecondary ? previousCheck : currentCheck;

        float totalResult = 0;

        if (config.result != null) {
            totalResult = config.result.state.getTotalAmount().floatValue();
        }

        if (tariff.getTypeId() == 3 && cost != null && cost.isComplete()) {
            BigDecimal idleUnitCost = findIdleUnitCost(this.fsmState.getExplanations());

            return Math.max(totalResult, cost.total.floatValue() + idleUnitCost.floatValue());
        } else {
            return totalResult;
        }
    }

    /**
     * Amount of the first TRAVEL_IDLE_UNIT_COST explanation, or zero when there is none or the
     * list is empty.
     */
    static BigDecimal findIdleUnitCost(List<ExplanationItem> explanations) {
        for (ExplanationItem item : explanations) {
            if (item.getType().equals(ItemType.TRAVEL_IDLE_UNIT_COST)) {
                return item.getAmount();
            }
        }
        return BigDecimal.ZERO;
    }

    public float getCostSum() {
        float result = 0;
        for (TariffSegment segment : segments) {
            result += segment.cost;
        }
        return result;
    }

    public float getDistanceSum() {
        float result = 0;
        for (TariffSegment segment : segments) {
            result += segment.distance;
        }
        return result;
    }

    /**
     * Adds the units of check item 21 as minutes: 90000 ms of segments plus 2.5 units gives 90000
     * + 150000 = 240000 ms. Without a current check only the segment time counts.
     */
    public long getTotalTime() {
        return getDurationMs()
                + (long)(getExtraMinutes() * 60 * 1000);
    }

    private float getExtraMinutes() {
        return currentCheck != null ? currentCheck.getItemUnits(21) : 0;
    }

    public long getDurationMs() {
        long result = 0;
        for (TariffSegment segment : segments) {
            result += segment.durationMs;
        }
        return result;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * For type 3 with a complete current check, the check total is used alone. Otherwise the
     * result is free distance plus the optional values and items 17 and 12 of the current check,
     * or free distance alone when there is no check.
     */
    public BigDecimal getRoundedTotal() {
        float sum = summary.freeDistance;

        if (currentCheck != null) {
            sum = sum + currentCheck.getOptionalValuesSumm()
                    + currentCheck.getItemValue(17)
                    + currentCheck.getItemValue(12);
        }

        if (tariff.getTypeId() == 3 && (currentCheck != null && currentCheck.isComplete())) {
            return FormatUtils.toCurrencyDecimal(currentCheck.total.floatValue());
        } else {
            return FormatUtils.toCurrencyDecimal(sum);
        }
    }

    /**
     * These four getters read finalCheck without a null check, so call them only after a final
     * check is set.
     */
    public float getFinalSettlementValue() {
        return finalCheck.getItemValue(21);
    }

    public float getFinalSettlementUnits() {
        return finalCheck.getItemUnits(21);
    }

    public float getFinalItemValue() {
        return finalCheck.getItemValue(6);
    }

    public float getFinalItemUnits() {
        return finalCheck.getItemUnits(6);
    }

    public float getGovernmentValue() {
        return currentCheck != null ? currentCheck.getItemValue(17) : 0;
    }

    /**
     * Items whose optional flag is null count as not optional; without a current check the list is
     * empty.
     */
    public List<NamedValue> getOptionalItems() {
        List<NamedValue> optionalItems = new ArrayList<>();
        if (currentCheck != null) {
            for (WS_TariffCheck.Item item : currentCheck.details) {
                if (item.optional != null && item.optional.booleanValue()) {
                    optionalItems.add(new NamedValue(item.title, item.value));
                }
            }
        }
        return optionalItems;
    }

    /**
     * Returns the first segment with this id, or appends a new zeroed one so later updates
     * accumulate into it. findSegment does the same search but returns null instead of adding.
     */
    public TariffSegment getOrCreateSegment(long id) {
        for (TariffSegment segment : segments) {
            if (segment.segmentId == id) {
                return segment;
            }
        }
        TariffSegment result = new TariffSegment();
        result.segmentId = id;
        result.mileage = 0;
        result.waitingMs = 0;
        result.cost = 0;
        result.distance = 0;
        result.durationMs = 0;
        segments.add(result);
        return result;
    }

    public long getWaitingMs() {
        long result = 0;
        for (TariffSegment segment : segments) {
            result += segment.waitingMs;
        }
        return result;
    }

    public float getMileage() {
        float result = 0;
        for (TariffSegment segment : segments) {
            result += segment.mileage;
        }
        return result;
    }

    public TariffSegment findSegment(long id) {
        for (TariffSegment segment : segments) {
            if (segment.segmentId == id) {
                return segment;
            }
        }
        return null;
    }
}
