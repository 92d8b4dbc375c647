/*
 * Builds the library taximeter and its starting state for an order, and later adds a calculation's
 * geo-fenced cost items back into per-zone segments. createTaximeter picks the tariff check, finds
 * the starting geozone, initialises the library taximeter, and applies the modifier and discounts
 * to the state builder before building it; accumulateCosts reads the explanations that this state
 * produces.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import android.location.Location;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.MobileTaximeterInitializer;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.LoyaltyProgramDataDTO;
import ru.aldera.hivetaxidriverapp.network.models.ModifierValue;
import ru.aldera.hivetaxidriverapp.network.models.VariableAmount;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;

class TaximeterFactory {
	static FareCounters createTaximeter(TripFare order, WS_TariffDTO tariff) {
		WS_TariffCheck frs = order.tariffCheck;
		WS_TariffCheck ch = order.lastCheck;
		TaximeterFsmState state;

		// Tariffs flagged isContr start from the order's last check instead of its first.
		if (tariff.isContr) {
			frs = ch;
		}

		float[] coords = order.getCoordinates();
		double lat = 0, lon = 0;

		// getCoordinates stores longitude first. Without coordinates the device's last fix is
		// used, and with neither the zone lookup runs at (0, 0).
		if (coords != null) {
			lat = coords[1];
			lon = coords[0];
		} else if (App.instance.getLocationSource() != null && App.instance.getLocationSource().getLocation() != null) {
			Location lastLocation = App.instance.getLocationSource().getLocation();

			lat = lastLocation.getLatitude();
			lon = lastLocation.getLongitude();
		}

		long geozoneId = ServiceLocator.getSettingsStore().tariffRepository.findConditionId((float) lat, (float) lon, tariff.conditions);
		// Writes the zone id into the tariff DTO that was passed in, so the caller's object
		// changes.
		tariff.geolocationId = geozoneId;

		// The flag tells the initialiser whether the order has more than one point; the returned
		// tuple holds the taximeter in one and a state builder in two.
		Tuple ts = MobileTaximeterInitializer.getInitializer(tariff, frs, order.getPoints().size() > 1).initialize();
		Taximeter taximeter = (Taximeter) ts.one;

		TaximeterFsmStateBuilder sb = ((TaximeterFsmStateBuilder) ts.two).setUpInitialGeolocation(geozoneId);

		ModifierValue v = order.getModifier();
		// A modifier of type "add" is applied as a fixed amount; any other type is applied as a
		// multiplier.
		if (v != null && order.lacksItem20()) {
			if ("add".equals(v.type)) sb.setUpModifierFixed(v.value);
			else sb.setUpModifierMultiplied(v.value);
		}

		// Order discounts are applied fixed first, then percent; the loyalty discount comes after,
		// and loyalty types other than fixed or percent are ignored.
		BigDecimal discount = order.getFixedDiscount();
		if (discount != null) sb.setUpDiscountFixed(discount);
		discount = order.getPercentDiscount();
		if (discount != null) sb.setUpDiscountPercent(discount);
		LoyaltyProgramDataDTO loyaltyData = order.loyalty;
		if (loyaltyData != null && loyaltyData.discount != null) {
			VariableAmount d = loyaltyData.discount;
			String type = d.type;
			discount = d.value;
			if ("fixed".equals(type)) sb.setUpDiscountFixed(discount);
			else if ("percent".equals(type)) sb.setUpDiscountPercent(discount);
		}
		state = sb.build();

		return new FareCounters(taximeter, state);
	}

	static void accumulateCosts(TariffCalculation calculation) {
		// Only geo-fenced distance and time unit-cost items are counted, and items whose
		// destination zone has no segment are skipped.
		for (ExplanationItem item : calculation.fsmState.getExplanations()) {
			if (item instanceof ExplanationOfGeoFencedItem) {
				ExplanationOfGeoFencedItem gitem = (ExplanationOfGeoFencedItem) item;
				TariffSegment s = calculation.findSegment(gitem.getDstGeolocationId());
				if (s == null) continue;
				if(gitem.getType() == ItemType.TRAVEL_DISTANCE_UNIT_COST) {
					// Amounts are added to the segment's current totals, so running this twice
					// over one state counts each item twice.
					s.distanceFare = s.distanceFare.add(gitem.getAmount());
				} else if(gitem.getType() == ItemType.TRAVEL_TIME_UNIT_COST) {
					s.timeFare = s.timeFare.add(gitem.getAmount());
				}
			}
		}
	}
}
