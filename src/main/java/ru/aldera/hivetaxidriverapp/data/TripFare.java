/*
 * Holds one order's route, tariff data and price adjustments, and drives the order's taximeters.
 * Route points feed a summary: first and last address and an intermediate-stop flag. The first
 * point's coordinates, or else the device location, pick the tariff geometry condition.
 * registerRate builds a tariff from a WS_TariffDTO and starts a named TariffRunner.
 * onLocationChanged then re-applies a rebuilt tariff to the runners named by getTitle and
 * getContinuationTitle whenever the condition under the car changes. Loyalty and modifier data
 * yield discount, add and multiply amounts for the price.
 */
package ru.aldera.hivetaxidriverapp.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.gps.LocationProviderBase;
import ru.aldera.hivetaxidriverapp.geometry.GeometryIndex;
import ru.aldera.hivetaxidriverapp.taximeter.ClassicTariff;
import ru.aldera.hivetaxidriverapp.taximeter.PriceTable;
import ru.aldera.hivetaxidriverapp.taximeter.Tariff;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.taximeter.TariffRunner;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.LoyaltyProgramDataDTO;
import ru.aldera.hivetaxidriverapp.network.models.ModifierValue;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffOption;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;

public class TripFare {
    /**
     * Both lists start empty, so getPoints and extras are non-null. updateRouteSummary is not run
     * here, so the summary fields keep their defaults.
     */
    public TripFare() {
        extras = new LinkedList<>();
        points = new LinkedList<>();
    }

    /**
     * Starts the route with a single point. updateRouteSummary then sets firstAddress to that
     * point's name and clears lastAddressName and the start coordinates.
     */
    public TripFare(String name, int type, WS_AddressPoint.GjPoint point) {
        RouteAddress address = new RouteAddress(name, type, point);
        extras = new LinkedList<>();
        points = new LinkedList<>();
        points.add(address);
        recalculated = false;
        updateRouteSummary();
    }

    //работа с маршрутом
    public List<WS_Address> getRouteAddresses() {
        // The list is built once from route.route and cached. Later changes to route are not seen
        // until setRouteAddresses replaces or clears the cache.
        if (routeAddresses == null) {
            if (route == null
                    || route.route == null) {
                // Nothing is cached on this path, so a call made after a route arrives can still
                // build the list.
                return null;
            }
            routeAddresses = new ArrayList<WS_Address>();
            routeAddresses.addAll(route.route);
            for (int i = 0; i < routeAddresses.size(); i++) {
                WS_Address ws_address = routeAddresses.get(i);
                if (ws_address != null) {
                    // idEdit is the one-based position, so the third address gets 3. A null entry
                    // keeps its slot but gets no id.
                    ws_address.idEdit = i + 1;
                }
            }
            // trailing placeholder entry
            routeAddresses.add(new WS_Address(-1000L));
        }
        return routeAddresses;
    }

    /**
     * Replaces the cache outright. Passing null makes the next getRouteAddresses rebuild the list
     * from route.
     */
    public void setRouteAddresses(List<WS_Address> addresses) {
        routeAddresses = addresses;
    }

    public boolean isLastPointMissing() {
        List<RouteAddress> points = getPoints();
        int count = points.size();
        // A route of fewer than two points has no separate destination, so it never counts as
        // missing one. Otherwise the last point is missing when it is null or has no LatLng.
        if (count < 2)
            return false;
        RouteAddress lastPoint = points.get(count - 1);
        if (lastPoint == null)
            return true;
        if (lastPoint.getLatLng() == null)
            return true;
        return false;
    }
    
    public ModifierValue getModifier() {
        return modifier;
    }

    public long getWaitStart() {
    	// Waiting starts at waitUntil minus the allowed wait and grace. With the defaults 30 + 5
    	// minutes that is waitUntil minus 2,100,000 ms. waitUntil must be non-null here.
    	return waitUntil.getMillis() - (maxWaitMinutes + graceMinutes) * 60L * 1000L;
    }
    
    public long getGraceMillis() {
        return graceMinutes * 60L * 1000L;
    }

    public boolean hasOrderUid() {
        return orderUid != null;
    }

    /**
     * Needs at least one point, else it throws IllegalStateException. It runs from the one-point
     * constructor and from setPoints.
     */
    private void updateRouteSummary() {
        if (getPoints().size() < 1)
            throw new IllegalStateException();
        firstAddress = getPoints().get(0).getName();
        if (getPoints().size() > 1) {
            lastAddressName = getPoints().get(getPoints().size() - 1).getDisplayText();
        } else {
            lastAddressName = null;
            // The start coordinates are reset to -1 only when the route has a single point.
            startLat = -1;
            startLng = -1;
        }
        // True only for three or more points, that is, a start, an end and at least one stop
        // between them.
        hasIntermediate = getPoints().size() > 2;
    }

    public List<RouteAddress> getPoints() {
        return points;
    }

    protected void setPoints(List<RouteAddress> value) {
        points = value;
        updateRouteSummary();
    }

    public int getTariffType() {
        // Order state 1 gives 2 for a double trip and 1 otherwise. Any other state gives 3.
        if (orderState == 1) {
            return isDoubleTrip ? 2 : 1;
        } else {
            return 3;
        }
    }

    public WS_Tariff tariff;
    public List<WS_TariffOption> options;
    public WS_Route route;
    public WS_TariffCheck tariffCheck;
    public int tariffMode;
    public WS_Contact contact;
    public Float bonus;
    public Float surcharge;
    public WS_TariffDTO primaryTariff;
    public WS_TariffDTO secondaryTariff;
    public WS_TariffCheck lastCheck;
    public WS_TariffCheck nextCheck;
    public TariffCalculation rateCalculator;
    public int orderState;
    public long idPrefix;
    public long idSuffix;
    public long timestamp;
    public String tariffName;
    public boolean isDoubleTrip;
    public String firstAddress;
    public DateTime orderDate;
    public DateTime startDate;
    public DateTime endDate;
    public boolean autoStart;
    public String orderUid;
    public int pointsCount;
    public String lastAddressName;
    public String paymentMethod;
    public String subtitle;
    public String note;
    public String reference;
    public String description;

    /**
     * Together these set where waiting starts in getWaitStart. getGraceMillis reports the grace
     * part in milliseconds.
     */
    public long maxWaitMinutes = 30;
    public long graceMinutes = 5;

    public boolean recalculated = false;

    public boolean isWaitingExpired() {
    	// Only state 7 can expire. It is true once the configured clock reaches or passes
    	// getWaitStart.
    	if (orderState == 7) {
    		return (ServiceLocator.getSettingsStore().config.getCurrentTimeMillis() - this.getWaitStart() >= 0);
    	}
    	return false;
    }

    public android.support.v4.util.ArrayMap<Integer, Long> tariffCache = new android.support.v4.util.ArrayMap<>();
    public float cost;

    public float startLat;

    public float startLng;

    public boolean hasIntermediate;

    public DateTime waitUntil = null;

    public boolean isPaused;

    public boolean enabled = true;

    public List<RouteAddress> points;

    public List<NamedValue> extras;

    public int selectedIndex = -1;

    public int pickupIndex = -1;

    private String buildIdentifier() {
        return idPrefix + " " + idSuffix;
    }

    public boolean isOffline;

    public boolean paidInAdvance = false;

    public boolean useContinuation = false;

    public boolean fixedPrice;

    /**
     * Taken from the app's start time when the object is built, not when the order was placed.
     */
    public long createdMillis = App.instance.getStartTime();

    public boolean isSent = false;

    /**
     * Order distance in km, from the server's metres.
     */
    public float distanceKm;

    /**
     * The order comment.
     */
    public String label;

    /**
     * When the offer expires, in ms.
     */
    public long lastUpdate;

    private float[] coordinates = null;

    /**
     * The first route point stores its pair as [lng, lat]. Any exception along that chain is
     * swallowed, such as an empty list or a null link. In that case the field keeps the value an
     * earlier call stored, so a previous device fix can be returned again.
     */
    public float[] getCoordinates() {
        try {
            coordinates = points.get(0).getPoint().point.coordinates;
        } catch (Exception ignored) {
        }
        if (coordinates == null
                && App.instance.getLocationSource() != null
                && LocationProviderBase.isValidLocation(App.instance.getLocationSource().getLocation())
                ) {
            Location location = App.instance.getLocationSource().getLocation();
            // The device fallback uses the same [lng, lat] order as route points, so callers read
            // index 1 as latitude.
            coordinates = new float[2];
            coordinates[1] = (float) location.getLatitude();
            coordinates[0] = (float) location.getLongitude();
        }
        return coordinates;
    }

    /**
     * Turns getCoordinates' [lng, lat] pair into a Location with an empty provider name. Returns
     * null when there are no coordinates.
     */
    private Location toLocation() {
        float[] point = getCoordinates();
        if (point == null) {
            return null;
        }
        Location result = new Location("");
        result.setLatitude(point[1]);
        result.setLongitude(point[0]);
        return result;
    }

    /**
     * Each tariff keeps its own last condition id, and a runner is refreshed only when the car
     * enters a different condition. The ids advance only when a runner was found, so without a
     * runner the check repeats on every fix.
     */
    public void onLocationChanged(double lat, double lng) {
        if (primaryTariff != null) {
            GeometryIndex geometry = ServiceLocator.getSettingsStore().tariffRepository;
            long conditionId = geometry.findConditionId((float) lat, (float) lng, primaryTariff.conditions);
            if (conditionId != lastPrimaryCondition) {
                TariffRunner timer0 = TaximeterManager.getInstance().get(getTitle());
                if (timer0 != null) {
                    timer0.applyTariff(buildRateInfo(primaryTariff, (float) lat, (float) lng));
                    lastPrimaryCondition = conditionId;
                }

                // On a primary condition change the continuation runner is also refreshed with the
                // secondary tariff. lastSecondaryCondition is left unchanged here, so the block
                // below compares against its own stored id.
                TariffRunner timer1 = TaximeterManager.getInstance().get(getContinuationTitle());
                if (timer1 != null) {
                    timer1.applyTariff(buildRateInfo(secondaryTariff, (float) lat, (float) lng));
                }
            }
        }
        if (secondaryTariff != null) {
            GeometryIndex geometry = ServiceLocator.getSettingsStore().tariffRepository;
            long conditionId = geometry.findConditionId((float) lat, (float) lng, secondaryTariff.conditions);
            if (conditionId != lastSecondaryCondition) {
                TariffRunner timer = TaximeterManager.getInstance().get(getContinuationTitle());
                if (timer != null) {
                    timer.applyTariff(buildRateInfo(secondaryTariff, (float) lat, (float) lng));
                    lastSecondaryCondition = conditionId;
                }
            }
        }
    }

    /**
     * Builds a ClassicTariff for the condition under the given point. Minimal-fare orders get
     * empty distance and time tables, zero base cost, idle mode 1 and a fixed idle speed limit of
     * 10. Other orders take their per-condition rates from the DTO. startTime carries the
     * condition id.
     */
    private Tariff buildRateInfo(WS_TariffDTO tariff, float lat, float lng) {
        ClassicTariff result = new ClassicTariff();
        long conditionId = ServiceLocator.getSettingsStore().tariffRepository.findConditionId(lat, lng, tariff.conditions);
        if (this.isMinimalFare()) {
            result.minCost = 0;
            result.freeWaitTime = 0;
            result.distanceTable = new PriceTable();
            result.timeTable = new PriceTable();

            result.cancelFee = tariff.getCostIdle(conditionId);
            result.idleMode = 1;
            result.idleSpeedLimit = 10;
            result.freeDistance = tariff.getMinimalka(conditionId);
            result.roundingMode = 0;
            result.baseCost = 0;
        } else {
            result.minCost = 0;
            result.freeWaitTime = 0;
            result.distanceTable = new PriceTable(tariff.getCostDist(conditionId));
            result.timeTable = new PriceTable(tariff.getCostTime(conditionId));

            result.cancelFee = tariff.getCostIdle(conditionId);

            // Idle mode is 0 when isCalcTypeThree holds for this condition, and 1 otherwise.
            result.idleMode = isCalcTypeThree(tariff, conditionId) ? 0 : 1;
            result.idleSpeedLimit = tariff.getSpeedLimit();
            result.freeDistance = tariff.getMinimalka(conditionId);
            result.roundingMode = 0;
            // Base cost mode is 1 when the condition's minimal-fare type is 0, and 2 for any other
            // type.
            result.baseCost = tariff.getMinimalkaType(conditionId) == 0 ? 1 : 2;
        }
        result.startTime = conditionId;

        return result;
    }

    /**
     * Prefers the primary tariff's condition with this id, even when the tariff being built is the
     * secondary one. It reads the given tariff's calc type only when the primary has no such
     * condition.
     */
    private boolean isCalcTypeThree(WS_TariffDTO tariff, long conditionId) {
        WS_GeometryConditions primary = null;
        if (primaryTariff != null) {
            primary = primaryTariff.findCondition(conditionId);
        }
        if (primary == null) {
            return tariff.getCalcType(conditionId) == 3;
        }
        return primary.calcTypeId == 3;
    }

    /**
     * Returns the name of the condition last applied to the primary tariff. Falls back to the
     * to_city string when no condition matches, including before any has been applied.
     */
    public String getTargetName() {
        WS_GeometryConditions condition = null;
        if (primaryTariff != null) {
            condition = primaryTariff.findCondition(lastPrimaryCondition);
        }
        if (condition != null) {
            return condition.props.name;
        }
        return ServiceLocator.getContext().getString(R.string.to_city);
    }

    public boolean isCheckComplete() {
        // An order with no tariff check counts as complete.
        return tariffCheck == null || tariffCheck.isComplete();
    }


    /**
     * Condition ids last applied to the runners. Both start at 0 until registerRate or
     * onLocationChanged sets them.
     */
    private long lastPrimaryCondition;
    private long lastSecondaryCondition;

    public boolean isMinimalFare() {
        boolean result;
        // Minimal fare holds in two cases. The first is a type 1 primary tariff with a complete
        // check that has a total. The second is any check that contains item 20, whatever the
        // tariff.
        result = primaryTariff != null && primaryTariff.typeId == 1 && tariffCheck != null && tariffCheck.total != null && tariffCheck.isComplete();
        return result || (tariffCheck != null && !this.lacksItem20());
    }


    public boolean lacksItem20() {
        // tariffCheck must be non-null. isMinimalFare checks that before calling.
        return this.tariffCheck.findItem(20) == null;
    }

    public String getDisplayTitle() {
        if (useContinuation) {
            return getContinuationTitle();
        } else {
            return getTitle();
        }
    }

    public String getTitle() {
        return buildIdentifier();
    }

    public String getContinuationTitle() {
        // Name of the continuation runner. For example, idPrefix 12 and idSuffix 7 give "12
        // 7Cont", while getTitle gives "12 7".
        return buildIdentifier() + "Cont";
    }

    public BigDecimal getFixedDiscount() {
        if (loyalty != null && loyalty.discount != null && "fixed".equals(loyalty.discount.type)) {
            return loyalty.discount.value;
        }
        return BigDecimal.ZERO;
    }

    public BigDecimal getPercentDiscount() {
        if (loyalty != null && loyalty.discount != null && "percent".equals(loyalty.discount.type)) {
            // Turns a stored fraction into the percent left to pay. A value of 0.15 gives 100 - 15
            // = 85.
            return new BigDecimal(100 - loyalty.discount.value.floatValue() * 100);
        }
        return BigDecimal.ZERO;
    }

    public LoyaltyProgramDataDTO loyalty;

    public Float lastDistance;
    public Float lastPrice;
    private List<WS_Address> routeAddresses;

    /**
     * Looks for item id 10 in the check details. The details list must be non-null whenever a
     * check exists.
     */
    private boolean hasItem10() {
        if (tariffCheck == null) {
            return false;
        }
        for (WS_TariffCheck.Item item : tariffCheck.details) {
            if (item.id == 10)
                return true;
        }
        return false;
    }

    public boolean hasAdjustments() {
        return hasModifier() || hasItem10();
    }

    private ModifierValue modifier;

    public void setModifier(ModifierValue value) {
        modifier = value;
    }

    public boolean hasModifier() {
        return modifier != null;
    }

    /**
     * Returns 0 unless the modifier is of type "add", so callers can always add the result.
     */
    public BigDecimal getAddAmount() {
        if (modifier != null && "add".equals(modifier.type)) {
            return modifier.value;
        }

        return BigDecimal.ZERO;
    }

    /**
     * Returns 1 unless the modifier is of type "multiply", so callers can always multiply by the
     * result.
     */
    public BigDecimal getMultiplyFactor() {
        if (modifier != null && "multiply".equals(modifier.type)) {
            return modifier.value;
        }

        return BigDecimal.ONE;
    }

    /**
     * Returns false only when four things hold. A fix exists within one hour of getStartTime, and
     * the order has start coordinates and a first point. The maximum waiting distance is also
     * non-zero. Finally, the car is at or beyond that distance. For example, with a 300 m limit,
     * 450 m gives false and 120 m gives true. A missing provider, fix or point also gives true.
     */
    public boolean isPositionUnreliable() {
        LocationProvider lp = App.instance.getLocationSource();
        if (lp == null)
            return true;
        Location currentLocation = lp.getLocation();
        if (currentLocation != null && App.instance.getStartTime() - currentLocation.getTime() <= 3600000L) {
            Location tpt = toLocation();

            if (tpt == null)
                return true;
            if (points.isEmpty() || points.get(0).getPoint() == null)
                return true;
            float dst = currentLocation.distanceTo(tpt);
            float dstFrom = ServiceLocator.getSettingsStore().config.getMaxDistanceForWaiting();
            return dstFrom == 0 || dst < dstFrom;
        }
        return true;
    }

    public TariffRunner registerRate(WS_TariffDTO tariff, String timerId) {
        // The rates come from the condition under the first point, or under the device location as
        // a fallback. Without coordinates no runner is made. lastPrimaryCondition is set even when
        // the tariff passed in is the secondary one.
        float[] point = getCoordinates();
        if (tariff == null || point == null) {
            return null;
        }
        float lat = (float) point[1];
        float lng = (float) point[0];
        Tariff tariffInfo = buildRateInfo(tariff, lat, lng);
        this.lastPrimaryCondition = ServiceLocator.getSettingsStore().tariffRepository.findConditionId(lat, lng, tariff.conditions);
        if (tariffInfo == null) {
            return null;
        }
        TariffRunner timer = TaximeterManager.getInstance().create(timerId, tariffInfo);
        if (timer != null) {
            // The new runner gets the tariff applied at the app's start time.
            timer.applyTariffAt(tariffInfo, App.instance.getStartTime());
        }

        return timer;
    }

    public LatLng getLastLatLng() {
        // The route must be non-empty, or this throws IndexOutOfBoundsException. The stored [lng,
        // lat] pair is swapped into a LatLng.
        RouteAddress address = points.get(points.size()-1);
        if (address == null)
            return null;
        WS_AddressPoint point = address.getPoint();
        if (point == null)
            return null;

        WS_AddressPoint.GjPoint gjPoint = point.point;
        if (gjPoint == null)
            return null;

        float[] arr = gjPoint.coordinates;
        if (arr == null)
            return null;
        return new LatLng(arr[1], arr[0]);
    }

    public void updateRouteAddress(WS_Address address, long orderId, boolean isNewAddress) {
        // route and route.route must be non-null. If isNewAddress is false on an empty list,
        // set(-1) throws. The cached routeAddresses list is not rebuilt, and the whole list is
        // sent to the server.
        List<WS_Address> ws_addresses = route.route;
        int size = ws_addresses.size();
        int pointIndex = size - 1;
        if (isNewAddress) {
            ws_addresses.add(address);
        } else {
            ws_addresses.set(pointIndex, address);
        }
        WSOrderEditRoute.request(orderId, ws_addresses);
    }

    public Location getStartLocation() {
        List<RouteAddress> points = getPoints();
        if (points.size() == 0)
            return null;
        RouteAddress routeAddress = points.get(0);
        if (routeAddress == null)
            return null;
        LatLng latLng = routeAddress.getLatLng();
        if (latLng == null)
            return null;
        Location result = new Location("GPS");
        result.setLatitude(latLng.latitude);
        result.setLongitude(latLng.longitude);
        return result;
    }

    public boolean isNonCash() {
        // Any payment method other than exactly "cash", null included, counts as non-cash.
        return !"cash".equals(paymentMethod);
    }

    /**
     * True when the order's tariff has a fixed price (tariff type 1).
     */
    public boolean hasFixedCost() {
        return tariff != null && tariff.getTypeId() == 1;
    }

    /**
     * The route last drawn for the driver; while it is null the screens show the order's route.
     */
    public WS_Route visibleRoute;
    /**
     * The client cost range of the order, when the server gives one.
     */
    public Float costRangeFrom;
    public Float costRangeTo;
    public String coefficients;
    public String carClass;
}
