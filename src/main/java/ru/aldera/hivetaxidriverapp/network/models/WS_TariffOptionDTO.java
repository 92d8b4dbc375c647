/*
 * Gson model of a tariff option that the tariff library reads through ITariffOption. A non-null
 * percent marks it as a percent option, and getValue then returns percent rather than fixed.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.mobile.ITariffOption;

import java.math.BigDecimal;

/**
 * A tariff option priced either by a fixed amount or by a percent.
 */
public class WS_TariffOptionDTO implements ITariffOption
{
	@SerializedName("id") public long id;
	@SerializedName("name") public String name;

	@SerializedName("fixed") public Float fixed;
	@SerializedName("percent") public Float percent;

	@Override
	public long getOptionId() { return id; }

	@Override
	public String getName() { return name; }

	@Override
	public boolean isPercent() { return percent != null; }

	@Override
	public BigDecimal getValue()
	{
		// Percent wins whenever it is non-null, even if fixed is also set.
		Float value = isPercent() ? percent : fixed;
		// Going through Float.toString keeps the short decimal, so a value of 0.1f becomes
		// BigDecimal 0.1 rather than its long binary expansion. A missing value yields zero.
		return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
	}
}
