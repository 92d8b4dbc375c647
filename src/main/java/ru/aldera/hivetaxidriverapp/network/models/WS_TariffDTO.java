/*
 * Gson-mapped tariff that serves the ITariff interface and looks up priced items by numeric type
 * code. Most getters go through findTarifParam, which uses the items of the condition whose
 * props.id equals the given geo id when that condition has them, and the tariff's own items
 * otherwise. findDTO then returns the first item with the wanted typeId. The getSimpleParam
 * overloads reduce the found item to a float via getFixed and return 0, null or a given default
 * when none is found. getMainGeolocationId computes the id of the highest-priority condition once
 * and caches it in a transient field.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.TariffType;
import com.aldera.lib.tariff.mobile.ITariff;
import com.aldera.lib.tariff.mobile.ITariffCondition;
import com.aldera.lib.tariff.mobile.ITariffItem;
import com.aldera.lib.tariff.mobile.ITariffOption;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;

public class WS_TariffDTO implements ITariff
{
	/**
	 * Item type codes for per-distance and per-time cost, looked up through findTarifParam by
	 * getCostDist and getCostTime.
	 */
	public static final int
			TYPE_COST_DIST = 4,
			TYPE_COST_TIME = 5;

	public static final int
			CALC_TYPE_DIST = 1,
			CALC_TYPE_TIME = 2,
			CALC_TYPE_DIFF = 3,
			CALC_TYPE_SUMM = 4;

	public static final int
			CALC_TRANSFER = 2;

	public static final int
			ITEM_COST_THERESHOLD = 23;

	@SerializedName("id") public long id;
	@SerializedName("geolocationId") public long geolocationId;
	@SerializedName("typeId") public int typeId;
	@SerializedName("calcTypeId") public int calcTypeId;
	@SerializedName("calcTypeName") public String calcTypeName;
	@SerializedName("isContr") public boolean isContr = false;
	@SerializedName("transferTypeId") public Integer transferTypeId;

	@SerializedName("items") public WS_TariffItemDTO[] items;
	@SerializedName("conditions") public WS_GeometryConditions[] conditions;
	@SerializedName("options") public WS_TariffOptionDTO[] options;

	/**
	 * Linear scan that returns the first item whose typeId equals type; the int is widened to
	 * compare with the long field, and a null array or no match gives null.
	 */
	public WS_TariffItemDTO findDTO(int type, WS_TariffItemDTO[] items1)
	{
		if (items1 == null)
			return null;

		for (WS_TariffItemDTO item : items1)
			if (item.typeId == type)
				return item;

		return null;
	}

	// Items of the matching geo condition take precedence over the tariff's own items
	WS_TariffItemDTO findTarifParam(int type, long geoId)
	{
		WS_TariffItemDTO[] paramList = null;

		if (conditions != null)
			paramList = findConditionItems(geoId);

		// Falls back to the tariff's items only when no condition matches or the matching
		// condition's items are null; a matching condition whose items lack the type does not fall
		// back, so findDTO returns null.
		if (paramList == null)
			paramList = items;

		return findDTO(type, paramList);
	}

	/**
	 * Returns the items of the first condition whose props.id equals geoId, or null if none
	 * matches.
	 */
	public WS_TariffItemDTO[] findConditionItems(long geoId)
	{
		if (conditions != null)
			for (WS_GeometryConditions condition : conditions)
				if (condition.props.id == geoId)
					return condition.items;

		return null;
	}

	public WS_GeometryConditions findCondition(long geoid)
	{
		if (conditions != null)
			for (WS_GeometryConditions condition : conditions)
				if (condition.props.id == geoid)
					return condition;

		return null;
	}

	/**
	 * A missing item gives 0, so a missing parameter and one set to zero look the same to the
	 * caller.
	 */
	public float getSimpleParam(int type, long geoId)
	{
		WS_TariffItemDTO param = findTarifParam(type, geoId);

		if (param != null)
			return param.getFixed();
		else
			return 0;
	}

	/**
	 * new BigDecimal(float) keeps the float's exact binary value, so a stored 0.1f becomes
	 * 0.100000001490116..., unlike Threshold, which goes through Float.toString; a missing item
	 * gives null.
	 */
	public BigDecimal getSimpleParamBD(int type, long geoId)
	{
		WS_TariffItemDTO param = findTarifParam(type, geoId);

		if (param != null)
			return new BigDecimal(param.getFixed());
		else
			return null;
	}

	public float getSimpleParam(int type, long geoId, float defVal)
	{
		WS_TariffItemDTO param = findTarifParam(type, geoId);

		if (param != null)
		{
			return param.getFixed();
		}
		else
		{
			return defVal;
		}
	}

	/**
	 * Item type code 1, resolved against the condition for geoId first.
	 */
	public float getMinimalka(long geoId)
	{
		return getSimpleParam(1, geoId);
	}

	public float getAddedPointCost(long geoId)
	{
		return getSimpleParam(16, geoId);
	}

	/**
	 * Geo id -1 matches only a condition whose props.id is -1, so this normally reads the tariff's
	 * own items; the cast drops any fraction.
	 */
	public int getSpeedLimit()
	{
		return (int)getSimpleParam(11, -1);
	}

	public float getRoundCost()
	{
		return getSimpleParam(9, -1);
	}

	/**
	 * Returns 0 for every geoId.
	 */
	public int getMinimalkaType(long geoId)
	{
		return 0;
	}

	public float getRoundTime()
	{
		return getSimpleParam(8, -1);
	}

	public float getRoundDist()
	{
		return getSimpleParam(7, -1);
	}

	/**
	 * A matching condition's calcTypeId overrides the tariff-level calcTypeId.
	 */
	public int getCalcType(long geoId)
	{
		WS_GeometryConditions condition = findCondition(geoId);

		if (condition != null)
			return condition.calcTypeId;
		else
			return calcTypeId;
	}

	public WS_TariffItemDTO getCostDist(long geoId)
	{
		return findTarifParam(TYPE_COST_DIST, geoId);
	}

	public WS_TariffItemDTO getCostTime(long geoId)
	{
		return findTarifParam(TYPE_COST_TIME, geoId);
	}

	/**
	 * The -1 default lets callers tell a missing included distance from an included distance of 0.
	 */
	public float getIncludedDist(long geoId)
	{
		return getSimpleParam(2, geoId, -1);
	}

	public float getIncludedTime(long geoId)
	{
		return getSimpleParam(3, geoId, -1);
	}

	/**
	 * Null when the item is absent, unlike the float variants.
	 */
	public BigDecimal getIncludedDistBD(long geoId) {return getSimpleParamBD(2, geoId); }

	public BigDecimal getIncludedTimeBD(long geoId) {return getSimpleParamBD(3, geoId); }

	public float getCostIdle(long geoId)
	{
		return getSimpleParam(6, geoId);
	}

	public float getCostCall(long geoId)
	{
		return getSimpleParam(12, geoId);
	}

	@Override
	public TariffType getTypeId()
	{
		// The stored int code is mapped through TariffType.valueOf on every call.
		return TariffType.valueOf(typeId);
	}

	@Override
	public List<ITariffOption> getOptions()
	{
		// A new list is built on each call, so callers can change it without touching the options
		// array.
		List<ITariffOption> list = new ArrayList<ITariffOption>();
		Collections.addAll(list, options);
		return list;
	}

	@Override
	public List<ITariffCondition> getConditions()
	{
		List<ITariffCondition> list = new ArrayList<ITariffCondition>();
		// Null conditions give an empty list rather than null.
		if (conditions != null)
		Collections.addAll(list, conditions);
		return list;
	}

	@Override
	public List<ITariffItem> getItems()
	{
		List<ITariffItem> list = new ArrayList<ITariffItem>();
		Collections.addAll(list, items);
		return list;
	}

	@Override
	public int getCalcTypeId() { return calcTypeId; }

	@Override
	public int getTransferType() { return transferTypeId == null ? 0 : transferTypeId; }

	/**
	 * Transient, so Gson neither fills nor writes it; it stays null until the first
	 * getMainGeolocationId call.
	 */
	private transient Long mainGeolocationId;

	@Override
	public long getMainGeolocationId()
	{
		if (mainGeolocationId == null)
		{
			synchronized (this)
			{
				// The second check inside the lock stops a thread that waited on the lock from
				// recomputing a value another thread already stored.
				if (mainGeolocationId == null) // double check
				{
					// The condition with the highest priority defines the main geolocation
					int mainPriority = Integer.MIN_VALUE;
					// With no conditions the main geolocation id stays 0.
					long mainId = 0;
					if (conditions != null)
					for (WS_GeometryConditions condition : conditions )
						if (condition.props.priority > mainPriority)
						{
							mainId = condition.props.id;
							mainPriority = condition.props.priority;
						}

					mainGeolocationId = mainId;
				}
			}
		}

		return mainGeolocationId;
	}
}
