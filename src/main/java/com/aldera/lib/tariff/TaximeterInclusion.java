/*
 * Immutable pair of free travel time in milliseconds and free distance in metres. TaximeterImpl
 * compares a geolocation's accounted travel against it and builds a new inclusion for what is
 * left. Equality and hashing use both values and accept subclasses, so an InclusionEmpty equals
 * any inclusion of (0, 0).
 */
package com.aldera.lib.tariff;

import java.io.Serializable;

/**
 * Travel time (ms) and distance (m) a geolocation includes for free.
 */
public class TaximeterInclusion implements Serializable {
  private final long freeTime;
  private final long freeDistance;

  public TaximeterInclusion(long freeTime, long freeDistance) {
    this.freeTime = freeTime;
    this.freeDistance = freeDistance;
  }

  public long getFreeTime() { return freeTime; }

  public long getFreeDistance() { return freeDistance; }

  @Override
  public boolean equals(Object o) {
    if (this==o) return true;
    if (!(o instanceof TaximeterInclusion)) return false;

    TaximeterInclusion that = (TaximeterInclusion) o;
    return freeTime==that.freeTime && freeDistance==that.freeDistance;
  }

  @Override
  public int hashCode() {
    return 31 * Long.hashCode(freeTime) + Long.hashCode(freeDistance);
  }

  @Override
  public String toString() {
    return "TaximeterInclusion{freeTime=" + freeTime + ", freeDistance=" + freeDistance + '}';
  }
}
