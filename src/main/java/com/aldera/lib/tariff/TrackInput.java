package com.aldera.lib.tariff;

import java.io.Serializable;

/**
 * One tracking call as the server receives it (Gson, by field name): hint "travel" or "idle",
 * distances in metres, durations in milliseconds.
 */
public final class TrackInput implements Serializable {
  final String hint;
  final long geolocationId;
  final long distanceAccounted;
  final long distanceTotal;
  final long durationAccounted;
  final long durationTotal;

  public TrackInput(String hint, long geolocationId, long distanceAccounted, long distanceTotal,
                    long durationAccounted, long durationTotal) {
    this.hint = hint;
    this.geolocationId = geolocationId;
    this.distanceAccounted = distanceAccounted;
    this.distanceTotal = distanceTotal;
    this.durationAccounted = durationAccounted;
    this.durationTotal = durationTotal;
  }

  public String getHint() { return hint; }
}
