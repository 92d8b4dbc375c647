package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.mobile.ITariffCheckItem;

import java.math.BigDecimal;

public class WS_TariffCheck$Item implements ITariffCheckItem {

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
        return this.optional;
    }

    /**
     * Valid only for options. getItemType is valid only for non-options.
     */
    @Override
    public long getOptionId() {
        if (!isOption())
            throw new UnsupportedOperationException();
        return this.id;
    }

    @Override
    public ItemType getItemType() {
        if (isOption())
            throw new UnsupportedOperationException();
        // id is narrowed to int before the lookup.
        return ItemType.valueOf((int) id);
    }

    @Override
    public BigDecimal getValue() {
        // new BigDecimal(float) keeps the exact binary value before rounding, so 0.1f becomes
        // 0.1000000014901… and then 0.10.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public BigDecimal getUnits() {
        // units must be non-null.
        return new BigDecimal(units).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
