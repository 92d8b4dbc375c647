/*
 * Tests the tariff library's taximeter. Each test builds a Taximeter, either directly with
 * TaximeterBuilder or from tariff and check objects through MobileTaximeterInitializer. It then
 * feeds in travel and idle tracking calls and asserts the total or the amount of one explanation
 * type. A tracking call returns a new state, so the tests reassign the state after every call. The
 * nested Item and Tariff classes implement the mobile tariff interfaces, so one object can serve
 * as a tariff item, interval, check item or option.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.ITariff;
import com.aldera.lib.tariff.mobile.ITariffCheckItem;
import com.aldera.lib.tariff.mobile.ITariffCheckLike;
import com.aldera.lib.tariff.mobile.ITariffCondition;
import com.aldera.lib.tariff.mobile.ITariffItem;
import com.aldera.lib.tariff.mobile.ITariffItemInterval;
import com.aldera.lib.tariff.mobile.ITariffOption;
import com.aldera.lib.tariff.mobile.MobileTaximeterInitializer;
import com.aldera.lib.tariff.taximeter.TaximeterBuilder;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class TaximeterTest {
  /**
   * BigDecimal.valueOf uses the double's shortest decimal string, so d(0.15) is exactly 0.15 and
   * not the long binary expansion that new BigDecimal(0.15) would give.
   */
  private static BigDecimal d(double value) { return BigDecimal.valueOf(value); }

  private static double total(TaximeterFsmState state) { return state.getTotalAmount().doubleValue(); }

  /**
   * Adds up every explanation of one type, for example distance items split across zones. It
   * returns 0 when none match.
   */
  private static double amount(TaximeterFsmState state, ItemType type) {
    double sum = 0;
    for (ExplanationItem item : state.getExplanations())
      if (item.getType() == type) sum += item.getAmount().doubleValue();
    return sum;
  }

  @Test
  public void tieredDistanceAndTimeBeyondTheIncludedKmAndMinutes() {
    // The 5 km interval is given before the 0 km one. The expected totals apply each interval from
    // its start, not in call order.
    Taximeter t = new TaximeterBuilder().setMainGeolocationId(0)
        .setDistanceIncluded(d(2)).setTimeIncluded(d(3))
        .setDistanceCostInterval(0, d(5), d(8)).setDistanceCostInterval(0, d(0), d(10))
        .setTimeCostInterval(0, d(0), d(2)).build();
    TaximeterFsmState start = t.newInitialStateBuilder().build();
    // The arguments are the state, the geolocation, distance accounted and total in metres, and
    // duration accounted and total in milliseconds, so 4000 is 4 km and 300000 is 5 min.
    TaximeterFsmState half = t.trackDistanceAndTime(start, 0, 4000, 4000, 300000, 300000);
    // 4 km - 2 included at 10, 5 min - 3 included at 2
    assertEquals(24, total(half), 0);
    // 9 km - 2 = 7 km: 5 at 10 and 2 at 8; 10 min - 3 = 7 min at 2
    TaximeterFsmState end = t.trackDistanceAndTime(half, 0, 5000, 5000, 300000, 300000);
    assertEquals(80, total(end), 0);
    // tracking left the earlier states as they were
    assertEquals(24, total(half), 0);
    assertEquals(0, total(start), 0);
  }

  @Test
  public void roundsTheSumsOfDistanceAndTimeThenTheCost() {
    // Distance rounds to whole km, time to whole minutes and cost to multiples of 5, all upward as
    // the expected values show: 2.3 km becomes 3 and 32 becomes 35.
    Taximeter t = new TaximeterBuilder().setMainGeolocationId(0)
        .setDistanceRounding(d(1)).setTimeRounding(d(1)).setCostRounding(d(5))
        .setDistanceCostInterval(0, d(0), d(10)).setTimeCostInterval(0, d(0), d(1)).build();
    TaximeterFsmState s = t.newInitialStateBuilder().build();
    // Each call adds 1150 m and 45000 ms. The rounding applies to the sums of 2300 m and 90000 ms.
    s = t.trackDistanceAndTime(s, 0, 1150, 1150, 45000, 45000);
    s = t.trackDistanceAndTime(s, 0, 1150, 1150, 45000, 45000);
    // 2.3 km up to 3 at 10, 1.5 min up to 2 at 1: 32, up to 35 (each step rounded would give 45)
    assertEquals(35, total(s), 0);
  }

  @Test
  public void idleIsPricedPerRoundedMinuteAfterTheFreeTimeIsUsed() {
    Taximeter t = new TaximeterBuilder().setMainGeolocationId(0).setTimeIncluded(d(3))
        .setIdleCost(d(2)).setTimeRounding(d(1)).setTimeCostInterval(0, d(0), d(1)).build();
    TaximeterFsmState s = t.newInitialStateBuilder().build();
    // Free time is kept in milliseconds: 3 included minutes × 60000 = 180000.
    assertEquals(180000, s.getInclusion().getFreeTime());
    s = t.trackDistanceAndTime(s, 0, 500, 500, 60000, 60000);
    // The first 60000 ms of travel come out of the free time: 180000 − 60000 = 120000.
    assertEquals(120000, s.getInclusion().getFreeTime());
    // 3.5 min: the 3 free are used, 0.5 rounds up to 1 at 1
    s = t.trackDistanceAndTime(s, 0, 500, 500, 150000, 150000);
    assertEquals(0, s.getInclusion().getFreeTime());
    assertEquals(1, total(s), 0);
    // 1.5 min idle rounds up to 2 at 2
    s = t.trackIdle(t.trackIdle(s, 0), 90000);
    assertEquals(4, amount(s, ItemType.TRAVEL_IDLE_UNIT_COST), 0);
    // This is the 1 for travel plus the 4 for idle.
    assertEquals(5, total(s), 0);
  }

  @Test
  public void chosenOptionsAddAFixedAmountOrAPercentOfTheTrip() {
    // setOptionCost takes an option id, a name and a value. ValueFixed adds its amount and
    // ValuePercent adds a percent of the trip.
    Taximeter t = new TaximeterBuilder().setMainGeolocationId(0)
        .setOptionCost(1, "child seat", new ValueFixed(d(50)))
        .setOptionCost(2, "pet", new ValuePercent(d(10)))
        .setOptionCost(3, "luggage", new ValueFixed(d(999))).build();
    // option 3 is not chosen and option 4 is not in the tariff
    TaximeterFsmState s = t.newInitialStateBuilder().setUpSubmissionBaseCost(d(200))
        .setUpOption(1).setUpOption(2).setUpOption(4).build();
    // The 20 is 10% of the base 200. Taking 10% of 250, after the fixed option, would give 25.
    assertEquals(200 + 50 + 20, total(s), 0);
  }

  @Test
  public void discountsAndModifiersAsTaximeterFactorySetsThem() {
    // No cost intervals are set, so each total comes only from the base cost and the set-up
    // modifiers.
    Taximeter t = new TaximeterBuilder().setMainGeolocationId(0).build();
    // 100 × 1.5 = 150; the fixed modifier below adds: 100 + 20 = 120.
    assertEquals(150, total(t.newInitialStateBuilder().setUpSubmissionBaseCost(d(100))
        .setUpModifierMultiplied(d(1.5)).build()), 0);
    assertEquals(120, total(t.newInitialStateBuilder().setUpSubmissionBaseCost(d(100))
        .setUpModifierFixed(d(20)).build()), 0);
    // percent loyalty: TripFare's share left to pay (85) is replaced by the loyalty fraction 0.15
    assertEquals(85, total(t.newInitialStateBuilder().setUpSubmissionBaseCost(d(100))
        .setUpDiscountFixed(d(0)).setUpDiscountPercent(d(85)).setUpDiscountPercent(d(0.15)).build()), 0);
    // fixed loyalty: set twice, taken once
    assertEquals(90, total(t.newInitialStateBuilder().setUpSubmissionBaseCost(d(100))
        .setUpDiscountFixed(d(10)).setUpDiscountPercent(d(0)).setUpDiscountFixed(d(10)).build()), 0);
  }

  @Test
  public void aTripCrossingGeozonesIsPricedByEachZone() {
    // Item.tariff takes an item type followed by start and price pairs, one pair per interval.
    Tariff tariff = new Tariff(Item.tariff(4, 0, 10), Item.tariff(2, 0, 1), Item.tariff(5, 0, 1));
    // Tariff.geolocationId returns 7, so this condition's item replaces the zone 0 item of the
    // same type only while tracking in zone 7.
    tariff.conditions.add(new Tariff(Item.tariff(4, 0, 20)));
    // start sets the initial geolocation to 0, so the first tracking call is priced by the main
    // items.
    TaximeterFsmState s = start(tariff, new Tariff(new Item(1, -1, 50)));
    s = taximeter.trackDistanceAndTime(s, 0, 3000, 3000, 120000, 120000);
    s = taximeter.trackDistanceAndTime(s, 7, 2000, 2000, 180000, 180000);
    // base 50; zone 0: (3 - 1 included) km at 10, 2 min at 1; zone 7: 2 km at 20, 3 min at zone 0's 1
    assertEquals(50 + 20 + 2 + 40 + 3, total(s), 0);
    for (ExplanationItem item : s.getExplanations())
      if (item.getType() == ItemType.TRAVEL_DISTANCE_UNIT_COST) {
        ExplanationOfGeoFencedItem zone = (ExplanationOfGeoFencedItem) item;
        // The cast requires every distance explanation to be geofenced; any other kind would fail
        // the test with a ClassCastException.
        assertEquals(zone.getDstGeolocationId() == 7 ? 40 : 20, zone.getAmount().doubleValue(), 0);
        // Both zones bill 2 km: 3 − 1 included in zone 0, and 2 in zone 7.
        assertEquals(2, zone.getUnit().doubleValue(), 0);
      }
  }

  @Test
  public void aFixedPriceIgnoresTravelAndIdle() {
    Tariff tariff = new Tariff(Item.tariff(4, 0, 10), Item.tariff(6, 0, 5));
    tariff.options.add(new Item(0, 1, 50));
    // ByTaximeterInitializer hands a check with item 20 (300) to ByFixedValueInitializer: the
    // check's base 100, the 10 km at 10 and the 10 min idle at 5 are not priced; option 1 is
    TaximeterFsmState s = start(tariff, new Tariff(new Item(1, -1, 100), new Item(20, -1, 300), new Item(0, 1, 50)));
    // This tracks 10 km and 10 min of travel and then 10 min of idle; the expected total shows
    // none of it changes the fixed price.
    s = taximeter.trackIdle(taximeter.trackDistanceAndTime(s, 0, 10000, 10000, 600000, 600000), 600000);
    assertEquals(300 + 50, total(s), 0);
  }

  @Test
  public void theTrackerListsEachCallAsTheServerReceivesIt() throws Exception {
    Taximeter t = new TaximeterBuilder().setMainGeolocationId(7).build();
    TaximeterFsmState s = t.newInitialStateBuilder().build();
    // The inner call runs first, so the tracker lists travel before idle. The idle entry carries
    // no distance, and its accounted and total durations are both 30000.
    s = t.trackIdle(t.trackDistanceAndTime(s, 7, 900, 1000, 50000, 60000), 30000);
    String expected = "[{\"hint\":\"travel\",\"geolocationId\":7,\"distanceAccounted\":900,\"distanceTotal\":1000,"
        + "\"durationAccounted\":50000,\"durationTotal\":60000},{\"hint\":\"idle\",\"geolocationId\":7,"
        + "\"distanceAccounted\":0,\"distanceTotal\":0,\"durationAccounted\":30000,\"durationTotal\":30000}]";
    assertEquals(expected, new Gson().toJson(s.getTracker().toList()));
    // the state survives a Bundle (Java serialization)
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Writing the state requires it and everything it holds to be Serializable; otherwise
    // NotSerializableException fails the test.
    new ObjectOutputStream(bytes).writeObject(s);
    s = (TaximeterFsmState) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    // The same JSON after reading the state back shows that the tracker's entries and their order
    // survived.
    assertEquals(expected, new Gson().toJson(s.getTracker().toList()));
  }

  /**
   * Set by start and read by the two tests that build from tariff objects; it is null until start
   * runs.
   */
  private Taximeter taximeter;

  private TaximeterFsmState start(ITariff tariff, ITariffCheckLike check) {
    // The initializer returns a Tuple: one is the Taximeter and two is the builder of its initial
    // state.
    Tuple<Taximeter, TaximeterFsmStateBuilder> ts = MobileTaximeterInitializer.getInitializer(tariff, check, false).initialize();
    taximeter = ts.one;
    // The initial geolocation is 0 even though the tariff's main geolocation id is 7.
    return ts.two.setUpInitialGeolocation(0).build();
  }

  /** A tariff item (with intervals), an interval, a check item or, with optionId >= 0, an option. */
  static final class Item implements ITariffItem, ITariffItemInterval, ITariffCheckItem, ITariffOption {
    final int type;
    /**
     * A value of -1 marks a non-option, since isOption checks for >= 0.
     */
    final long optionId;
    /**
     * For an interval, threshold is its start and value its price per unit.
     */
    final BigDecimal threshold, value;
    final List<ITariffItemInterval> intervals = new ArrayList<ITariffItemInterval>();

    /**
     * The threshold is 0, which suits check items, options and top-level items.
     */
    Item(int type, long optionId, double value) { this(type, optionId, 0, value); }

    Item(int type, long optionId, double threshold, double value) {
      this.type = type;
      this.optionId = optionId;
      this.threshold = d(threshold);
      this.value = d(value);
    }

    /**
     * Reads the numbers in pairs, so tariff(4, 0, 10, 5, 8) gives two intervals starting at 0 and
     * 5. An odd count would throw ArrayIndexOutOfBoundsException at i + 1. The item's own value is
     * 0.
     */
    static Item tariff(int type, double... startAndPrice) {
      Item item = new Item(type, -1, 0);
      for (int i = 0; i < startAndPrice.length; i += 2)
        item.intervals.add(new Item(0, -1, startAndPrice[i], startAndPrice[i + 1]));
      return item;
    }

    public boolean isOption() { return optionId >= 0; }
    public long getOptionId() { return optionId; }
    public ItemType getItemType() { return ItemType.valueOf(type); }
    public List<ITariffItemInterval> getIntervals() { return intervals; }
    public BigDecimal getThreshold() { return threshold; }
    public BigDecimal getValue() { return value; }
    public BigDecimal getUnits() { return BigDecimal.ZERO; }
    public String getName() { return "option " + optionId; }
    /**
     * The flag is false, so any option built from Item is read as a fixed amount.
     */
    public boolean isPercent() { return false; }
  }

  /** A tariff in zone 0 (with conditions in zone 7), a condition or a check. */
  static final class Tariff implements ITariff, ITariffCondition, ITariffCheckLike {
    final List<Item> items;
    final List<ITariffCondition> conditions = new ArrayList<ITariffCondition>();
    final List<ITariffOption> options = new ArrayList<ITariffOption>();

    /**
     * Arrays.asList gives a fixed-size list, so items cannot be added after construction, unlike
     * conditions and options.
     */
    Tariff(Item... items) { this.items = Arrays.asList(items); }

    public TariffType getTypeId() { return TariffType.valueOf(2); }
    public List<ITariffOption> getOptions() { return options; }
    public List<ITariffCondition> getConditions() { return conditions; }
    /**
     * Each call copies the items into a new list, so callers cannot change this tariff's items
     * through it.
     */
    public List<ITariffItem> getItems() { return new ArrayList<ITariffItem>(items); }
    public int getCalcTypeId() { return 4; }
    public int getTransferType() { return 0; }
    public long getMainGeolocationId() { return 7; }
    public long geolocationId() { return 7; }
    /**
     * A check's details are the same items, so one Item list serves as both tariff items and check
     * lines.
     */
    public List<ITariffCheckItem> getDetails() { return new ArrayList<ITariffCheckItem>(items); }
    public Option<BigDecimal> getSum() { return Option.none(); }
    public Option<BigDecimal> getTotal() { return Option.none(); }
    public boolean isComplete() { return false; }
    public boolean isTransferOk() { return false; }
  }
}
