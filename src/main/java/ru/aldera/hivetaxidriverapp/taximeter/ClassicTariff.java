/*
 * Classic tariff mapped by Gson from JSON with short keys: base cost, minimum cost, free
 * allowances, idle rules and per-distance and per-time price tables. Tariff.parse deserializes it
 * and calls withDefaults, which turns the older fixed unit costs into single-price tables.
 * createTariff then wraps the tariff in a Taximeter2 runner.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import com.google.gson.annotations.SerializedName;

public class ClassicTariff extends Tariff {
    @SerializedName("a1") public int baseCost;
    @SerializedName("a2") public float minCost;
    @SerializedName("a3") public int freeWaitTime;
    @SerializedName("a4") public float freeDistance;
    @SerializedName("a5") public Float fixedDistanceCost;
    @SerializedName("a6") public Float fixedTimeCost;
    @SerializedName("a7") public float cancelFee;
    @SerializedName("a8") public int roundingMode;
    @SerializedName("a9") public int idleMode;
    @SerializedName("a10") public int waitingMode;
    @SerializedName("a11") public int idleSpeedLimit; // km/h
    @SerializedName("a12") public PriceTable distanceTable;
    @SerializedName("a13") public PriceTable timeTable;
    @SerializedName("a14") public Long startTime;

    public ClassicTariff() {
        // Gson uses this no-argument constructor, so mode starts at 2 unless the JSON supplies its
        // own value.
        mode = 2;
    }

    public ClassicTariff(ClassicTariff src) {
        copyFrom(src);
    }

    public Tariff withDefaults() {
        // This branch runs when mode or the distance table is missing. Example: JSON with a fixed
        // distance cost of 12.5 and no distance table ends with a distanceTable priced 12.5 at
        // every distance and mode reset to 2, even if the JSON set another mode. A missing fixed
        // cost gives a table that prices everything at 0.
        if (mode == null || distanceTable == null) {
            mode = 2;
            distanceTable = new PriceTable(fixedDistanceCost);
            timeTable = new PriceTable(fixedTimeCost);

            // Clearing the fixed costs leaves the tables as the only source of price.
            fixedDistanceCost = null;
            fixedTimeCost = null;
        }

        return this;
    }

    /**
     * Copies only base cost, minimum cost, free wait, free distance, rounding and mode; tables,
     * fees and idle settings keep their current values.
     */
    void copyCore(ClassicTariff src) {
        baseCost = src.baseCost;
        minCost = src.minCost;
        freeWaitTime = src.freeWaitTime;
        freeDistance = src.freeDistance;
        roundingMode = src.roundingMode;
        mode = src.mode;
    }

    public void copyFrom(ClassicTariff src) {
        // A null name becomes an empty string.
        name = src.name != null ? src.name : "";
        revision = src.revision;
        baseCost = src.baseCost;
        minCost = src.minCost;
        freeWaitTime = src.freeWaitTime;
        // Price tables are shared by reference, not duplicated, and the fixed distance and time
        // costs are not copied.
        distanceTable = src.distanceTable;
        timeTable = src.timeTable;
        cancelFee = src.cancelFee;
        idleMode = src.idleMode;
        waitingMode = src.waitingMode;
        idleSpeedLimit = src.idleSpeedLimit;
        freeDistance = src.freeDistance;
        roundingMode = src.roundingMode;
        mode = src.mode;
        startTime = src.startTime;
    }

    @Override
    public TariffRunner createTariff() {
        return new Taximeter2(this);
    }

    public long getStartTime() {
        // A missing start time reads as 0.
        return startTime != null ? startTime : 0;
    }

    @Override
    public String getType() {
        return "classic";
    }
}
