/*
 * Zone-specific tariff condition parsed by Gson and handed to the tariff library through
 * ITariffCondition. Props identifies the zone and holds its polygon id, priority and name. The
 * items array is exposed as a list of ITariffItem, and calcTypeId is kept alongside.
 */
package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.mobile.ITariffCondition;
import com.aldera.lib.tariff.mobile.ITariffItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffItemDTO;

/**
 * A tariff condition for one zone: its items and calc type replace the tariff's own inside the
 * zone's polygon.
 */
public class WS_GeometryConditions implements ITariffCondition
{
	@SerializedName("props") public Props props;
	@SerializedName("items") public WS_TariffItemDTO[] items;
	@SerializedName("calcTypeId") public int calcTypeId;

	/**
	 * Returns props.id, not props.polygonId, and throws NullPointerException when props is missing
	 * from the JSON.
	 */
	@Override
	public long geolocationId() { return props.id; }

	@Override
	public List<ITariffItem> getItems()
	{
		List<ITariffItem> list = new ArrayList<ITariffItem>();
		// Each call copies the array into a new list, so changing the list leaves items untouched;
		// a null items array throws NullPointerException.
		Collections.addAll(list, items);
		return list;
	}

	public static class Props
	{
		@SerializedName("id") public long id;
		@SerializedName("polygonId") public long polygonId;
		@SerializedName("priority") public int priority;
		@SerializedName("name") public String name;
	}
}
