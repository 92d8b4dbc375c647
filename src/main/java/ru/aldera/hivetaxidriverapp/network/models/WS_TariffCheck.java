/*
 * Gson model of a fare check: a total, a completeness flag and detail items keyed by numeric ids,
 * adapted to the tariff library's ITariffCheckLike interface. Lookups scan details for an id. The
 * BigDecimal getters round to two decimal places, half up, for the library.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.mobile.ITariffCheckItem;
import com.aldera.lib.tariff.mobile.ITariffCheckLike;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WS_TariffCheck implements ITariffCheckLike, Serializable {

    /**
     * Ids compared against Item.id by findItem and the value getters; DETAIL_IS_FIXED_ITEMS is
     * listed apart from the rest.
     */
    public static final int DETAIL_MINIMALKA = 1;
    public static final int DETAIL_DIST = 4;
    public static final int DETAIL_TIME = 5;
    public static final int DETAIL_IDLE = 6;
    public static final int DETAIL_ROUNDING = 9;
    public static final int DETAIL_ITEM_CORRECTION = 10;
    public static final int DETAIL_PASS = 12;
    public static final int DETAIL_ITEM_LOYALTY_PROGRAM = 13;
    public static final int DETAIL_MIDDLE_POINT = 16;
    public static final int DETAIL_CORRECTION = 17;
    public static final int DETAIL_TRANSFER = 18;
    public static final int DETAIL_IDLE_BEFORE_SEAT = 21;
    public static final int DETAIL_ADDITIONAL = 22;

    public static final int DETAIL_IS_FIXED_ITEMS = 20;

    @SerializedName("total")
    public Float total;
    @SerializedName("complete")
    public Boolean complete;
    @SerializedName("details")
    public List<WS_TariffCheck.Item> details;

    /**
     * Linear scan returning the first item with that id, or null; details must be non-null.
     */
    public WS_TariffCheck.Item findItem(int id) {
        for (WS_TariffCheck.Item item: details)
            if (item.id == id)
                return item;
        return null;
    }

    /**
     * A missing item reads as 0, so an absent charge and a zero charge look the same.
     */
    public float getItemValue(int id) {
        WS_TariffCheck.Item result = findItem(id);
        return result != null ? result.value : 0;
    }

    /**
     * Returns 0 both for a missing item and for an item without units.
     */
    public float getItemUnits(int id) {
        WS_TariffCheck.Item result = findItem(id);
        return result != null ? result.units != null ? result.units : 0 : 0;
    }

    /**
     * Sums the values of items flagged optional; for example, optional 10.5 and 4.5 plus a
     * non-optional 100 give 15.
     */
    public float getOptionalValuesSumm(){
        /* Расчет суммы по доп услугам*/
        float summ = 0;
        for (WS_TariffCheck.Item item: this.details) {
            if (item.optional != null && item.optional)
                summ += item.value;
        }
        return summ;
    }

    /**
     * Copies details into a new list typed to the interface, so callers changing it do not alter
     * this check.
     */
    @Override
    public List<ITariffCheckItem> getDetails() {
        return new ArrayList<ITariffCheckItem>(details);
    }

    /**
     * Returns the optional-items sum, not the total, rounded half up to two places, e.g. 10.125
     * becomes 10.13.
     */
    @Override
    public Option<BigDecimal> getSum() {
        return Option.create(BigDecimal.valueOf(getOptionalValuesSumm()).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * total is unboxed here, so it must be non-null.
     */
    @Override
    public Option<BigDecimal> getTotal() {
        return Option.create(BigDecimal.valueOf(total).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    public boolean isComplete() {
        return complete != null && complete;
    }

    /**
     * True when the transfer item exists with a non-zero value.
     */
    @Override
    public boolean isTransferOk() {
        return getItemValue(WS_TariffCheck.DETAIL_TRANSFER) != 0;
    }

    /**
     * One check line. id is an option id for optional items and an ItemType code otherwise.
     */
    public static class Item implements ITariffCheckItem {

        @SerializedName("id")
        public long id;
        @SerializedName("title")
        public String title;
        @SerializedName("value")
        public float value;
        @SerializedName("optional")
        public Boolean optional;
        @SerializedName("units")
        public Float units;

        @Override
        public boolean isOption() {
            return this.optional != null && this.optional;
        }

        /**
         * Only optional items have an option id; any other item throws.
         */
        @Override
        public long getOptionId() {
            if (!isOption())
                throw new UnsupportedOperationException();
            return this.id;
        }

        /**
         * Non-optional items map id to ItemType through an int cast; optional ones throw.
         */
        @Override
        public ItemType getItemType() {
            if (isOption())
                throw new UnsupportedOperationException();
            return ItemType.valueOf((int) id);
        }

        /**
         * Converts the float's exact binary value to BigDecimal, then rounds half up to two
         * places.
         */
        @Override
        public BigDecimal getValue() {
            return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        /**
         * units is unboxed, so it must be set before calling.
         */
        @Override
        public BigDecimal getUnits() {
            return new BigDecimal(units).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
    }
}
