package com.aldera.lib.tariff;

/**
 * Prices a trip. Tracking returns a new state and leaves the given one unchanged.
 */
public interface Taximeter {
  TaximeterFsmStateBuilder newInitialStateBuilder();

  /**
   * Adds travel in a geolocation, which becomes the current one; only the accounted metres and
   * milliseconds are priced.
   */
  TaximeterFsmState trackDistanceAndTime(TaximeterFsmState state, long geolocationId,
                                         long distanceAccounted, long distanceTotal,
                                         long durationAccounted, long durationTotal);

  TaximeterFsmState trackIdle(TaximeterFsmState state, long duration);
}
