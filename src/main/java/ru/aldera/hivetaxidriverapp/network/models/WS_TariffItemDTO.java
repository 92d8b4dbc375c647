/*
 * Gson-mapped tariff item with a type code that holds either a fixed value or a list of
 * thresholds, exposed through ITariffItem. getFixed reduces both forms to one number, and
 * getIntervals reduces both to a list of intervals.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.mobile.ITariffItem;
import com.aldera.lib.tariff.mobile.ITariffItemInterval;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WS_TariffItemDTO implements ITariffItem
{
	@SerializedName("typeId") public long typeId;
	@SerializedName("typeName") public String typeName;

	@SerializedName("fixed") public Float fixed;
	@SerializedName("percent") public Float percent;

	@SerializedName("intervals") public WS_TariffItemDTO.Threshold[] intervals;

	// Falls back to the first interval's value when no fixed value is set
	public float getFixed()
	{
		if (fixed != null)
			return fixed;
		else if ((intervals != null) && (intervals.length > 0))
			return intervals[0].value;
		else
			return 0;
	}

	@Override
	public ItemType getItemType()
	{
		// The long typeId is narrowed to int before the lookup.
		return ItemType.valueOf((int)typeId);
	}

	@Override
	public List<ITariffItemInterval> getIntervals()
	{
		// Intervals take precedence over fixed, and with both null the list is empty; a new list
		// is built on each call.
		List<ITariffItemInterval> list = new ArrayList<ITariffItemInterval>();
		// A fixed-only item gives its value as one interval from 0.
		if (intervals != null)
			Collections.addAll(list, intervals);
		else if (fixed != null)
			list.add(new Threshold(0, fixed));
		return list;
	}

	/**
	 * The price per unit from threshold on (km or minutes).
	 */
	public static class Threshold implements ITariffItemInterval
	{
		@SerializedName("threshold") public float threshold;
		@SerializedName("value") public float value;

		public Threshold(float threshold, float value)
		{
			this.threshold = threshold;
			this.value = value;
		}

		@Override
		public BigDecimal getThreshold() { return new BigDecimal(Float.toString(threshold)); }

		@Override
		public BigDecimal getValue() { return new BigDecimal(Float.toString(value)); }
	}
}
