package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.TupleLL;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A trip's priced state. The public fields come from the check and the app (see
 * TaximeterFsmStateBuilder) and never change; tracking makes a new state.
 */
@SuppressWarnings("PublicField")
public final class TaximeterFsmState implements Serializable, Cloneable {
  /**
   * Costs added as they are: base, corrections, submission path, transfers, idle before seat.
   */
  public final Map<ItemType, BigDecimal> costs;
  public final Set<Long> options;
  public final int additionalAddressCount;
  public final BigDecimal modifierFixed;
  public final BigDecimal modifierMultiplied;
  public final BigDecimal discountFixed;
  /**
   * A fraction: 0.15 takes 15 % off.
   */
  public final BigDecimal discountPercent;

  private long geolocationId;
  /**
   * Per geolocation: accounted metres (one) and milliseconds (two) of travel.
   */
  private HashMap<Long, TupleLL> accounted = new HashMap<Long, TupleLL>();
  private long idleTime;
  private ArrayList<TrackInput> track = new ArrayList<TrackInput>();

  private List<ExplanationItem> explanations = Collections.emptyList();
  private BigDecimal totalAmount = BigDecimal.ZERO;
  private TaximeterInclusion inclusion;

  TaximeterFsmState(TaximeterFsmStateBuilder builder) {
    costs = Collections.unmodifiableMap(new EnumMap<ItemType, BigDecimal>(builder.costs));
    options = Collections.unmodifiableSet(new HashSet<Long>(builder.options));
    additionalAddressCount = builder.additionalAddressCount;
    modifierFixed = builder.modifierFixed;
    modifierMultiplied = builder.modifierMultiplied;
    discountFixed = builder.discountFixed;
    discountPercent = builder.discountPercent;
    geolocationId = builder.geolocationId;
  }

  private TaximeterFsmState copy() {
    try {
      return (TaximeterFsmState) clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * A new, not yet priced state with the input added: idle adds to the idle time, travel to its
   * geolocation, which becomes the current one.
   */
  public TaximeterFsmState track(TrackInput input) {
    TaximeterFsmState result = copy();
    result.track = new ArrayList<TrackInput>(track);
    result.track.add(input);
    if ("idle".equals(input.hint)) {
      result.idleTime += input.durationAccounted;
    } else {
      TupleLL was = accounted.get(input.geolocationId);
      result.accounted = new HashMap<Long, TupleLL>(accounted);
      result.accounted.put(input.geolocationId, was==null
          ? new TupleLL(input.distanceAccounted, input.durationAccounted)
          : new TupleLL(was.one + input.distanceAccounted, was.two + input.durationAccounted));
      result.geolocationId = input.geolocationId;
    }
    return result;
  }

  /**
   * A copy priced as given.
   */
  public TaximeterFsmState evaluated(List<ExplanationItem> explanations, BigDecimal totalAmount,
                                     TaximeterInclusion inclusion) {
    TaximeterFsmState result = copy();
    result.explanations = Collections.unmodifiableList(new ArrayList<ExplanationItem>(explanations));
    result.totalAmount = totalAmount;
    result.inclusion = inclusion;
    return result;
  }

  public long getGeolocationId() { return geolocationId; }

  public Map<Long, TupleLL> getAccounted() { return Collections.unmodifiableMap(accounted); }

  public long getIdleTime() { return idleTime; }

  public List<ExplanationItem> getExplanations() { return explanations; }

  public BigDecimal getTotalAmount() { return totalAmount; }

  /**
   * What the current geolocation still includes for free.
   */
  public TaximeterInclusion getInclusion() { return inclusion; }

  public Tracker getTracker() { return new Tracker(track); }

  public static final class Tracker {
    private final List<TrackInput> inputs;

    Tracker(List<TrackInput> inputs) {
      this.inputs = inputs;
    }

    /**
     * One input per tracking call, oldest first.
     */
    public List<TrackInput> toList() { return new ArrayList<TrackInput>(inputs); }
  }
}
