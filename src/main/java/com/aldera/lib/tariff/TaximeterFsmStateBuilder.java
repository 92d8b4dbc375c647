/*
 * Collects a trip's starting costs, options, modifiers, discounts and geolocation. build() hands a
 * new TaximeterFsmState made from these fields to the evaluation function, so the state comes back
 * already priced. The state copies the cost map and the option set, so later setter calls on the
 * same builder leave a built state unchanged. The TaximeterFsmState constructor reads the
 * package-private fields directly.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sets up a trip's initial state. Each setter replaces what it set before; only options add up.
 */
public final class TaximeterFsmStateBuilder {
  final Map<ItemType, BigDecimal> costs = new EnumMap<ItemType, BigDecimal>(ItemType.class);
  final Set<Long> options = new HashSet<Long>();
  int additionalAddressCount;
  /**
   * These defaults leave the price unchanged: the total is multiplied by one, nothing is added and
   * no discount is taken.
   */
  BigDecimal modifierFixed = BigDecimal.ZERO;
  BigDecimal modifierMultiplied = BigDecimal.ONE;
  BigDecimal discountFixed = BigDecimal.ZERO;
  BigDecimal discountPercent = BigDecimal.ZERO;
  /**
   * Starts as the geolocation given to the constructor, which TaximeterImpl sets to its main
   * geolocation; setUpInitialGeolocation replaces it.
   */
  long geolocationId;

  /**
   * Applied once in each build(); for a TaximeterImpl it subtracts inclusions and fills in the
   * explanations and the total.
   */
  private final Function<TaximeterFsmState, TaximeterFsmState> evaluation;

  /**
   * evaluation prices the built state.
   */
  public TaximeterFsmStateBuilder(long geolocationId, Function<TaximeterFsmState, TaximeterFsmState> evaluation) {
    this.geolocationId = geolocationId;
    this.evaluation = evaluation;
  }

  /**
   * costs is keyed by type, so setting the same type again replaces the earlier cost instead of
   * adding to it.
   */
  private TaximeterFsmStateBuilder setUpCost(ItemType type, BigDecimal cost) {
    costs.put(type, Objects.requireNotNull(cost, "Cost of " + type + " can not be null"));
    return this;
  }

  public TaximeterFsmStateBuilder setUpSubmissionBaseCost(BigDecimal cost) {
    return setUpCost(ItemType.SUBMISSION_BASE_COST, cost);
  }

  public TaximeterFsmStateBuilder setUpDispatcherCorrection(BigDecimal cost) {
    return setUpCost(ItemType.DISPATCHER_CORRECTION, cost);
  }

  public TaximeterFsmStateBuilder setUpSubmissionPathCost(BigDecimal cost) {
    return setUpCost(ItemType.SUBMISSION_PATH_COST, cost);
  }

  public TaximeterFsmStateBuilder setUpDriverCorrection(BigDecimal cost) {
    return setUpCost(ItemType.DRIVER_CORRECTION, cost);
  }

  public TaximeterFsmStateBuilder setUpTransferFinalCost(BigDecimal cost) {
    return setUpCost(ItemType.TRANSFER_FINAL, cost);
  }

  public TaximeterFsmStateBuilder setUpTransferThroughCost(BigDecimal cost) {
    return setUpCost(ItemType.TRANSFER_THROUGH, cost);
  }

  /**
   * The check has already priced the units (minutes waited before seating), so only the value
   * counts.
   */
  public TaximeterFsmStateBuilder setUpIdleBeforeSeat(BigDecimal units, BigDecimal value) {
    // units is not stored; only value reaches the costs.
    return setUpCost(ItemType.IDLE_BEFORE_SEAT, value);
  }

  public TaximeterFsmStateBuilder setUpAdditionalAddressCount(int count) {
    additionalAddressCount = count;
    return this;
  }

  /**
   * options is a set, so the same id added twice counts once; at evaluation, ids the tariff does
   * not price are skipped.
   */
  public TaximeterFsmStateBuilder setUpOption(long optionId) {
    options.add(optionId);
    return this;
  }

  public TaximeterFsmStateBuilder setUpInitialGeolocation(long geolocationId) {
    this.geolocationId = geolocationId;
    return this;
  }

  /**
   * Added after the multiplier.
   */
  public TaximeterFsmStateBuilder setUpModifierFixed(BigDecimal amount) {
    modifierFixed = Objects.requireNotNull(amount, "Modifier can not be null");
    return this;
  }

  public TaximeterFsmStateBuilder setUpModifierMultiplied(BigDecimal factor) {
    modifierMultiplied = Objects.requireNotNull(factor, "Modifier can not be null");
    return this;
  }

  public TaximeterFsmStateBuilder setUpDiscountFixed(BigDecimal amount) {
    discountFixed = Objects.requireNotNull(amount, "Discount can not be null");
    return this;
  }

  /**
   * A fraction of the total: 0.15 takes 15 % off.
   */
  public TaximeterFsmStateBuilder setUpDiscountPercent(BigDecimal fraction) {
    discountPercent = Objects.requireNotNull(fraction, "Discount can not be null");
    return this;
  }

  /**
   * Each call builds and prices a fresh state from the current fields, so one builder can produce
   * several states.
   */
  public TaximeterFsmState build() {
    return evaluation.apply(new TaximeterFsmState(this));
  }
}
