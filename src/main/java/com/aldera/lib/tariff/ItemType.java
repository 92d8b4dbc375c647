package com.aldera.lib.tariff;

/**
 * Tariff and check item types by their server ids; ids not listed map to OTHER.
 */
public enum ItemType {
  OTHER(0),
  SUBMISSION_BASE_COST(1),
  TRAVEL_DISTANCE_INCLUDED(2),
  TRAVEL_TIME_INCLUDED(3),
  TRAVEL_DISTANCE_UNIT_COST(4),
  TRAVEL_TIME_UNIT_COST(5),
  TRAVEL_IDLE_UNIT_COST(6),
  DISTANCE_ROUNDING(7),
  TIME_ROUNDING(8),
  COST_ROUNDING(9),
  DISPATCHER_CORRECTION(10),
  SUBMISSION_PATH_COST(12),
  ADDITIONAL_ADDRESS_COST(16),
  DRIVER_CORRECTION(17),
  TRANSFER_FINAL(18),
  TRANSFER_THROUGH(19),
  FIXED_COST(20),
  IDLE_BEFORE_SEAT(21),
  COST_THRESHOLD(23);

  public final int id;

  ItemType(int id) {
    this.id = id;
  }

  public static ItemType valueOf(int id) {
    for (ItemType type : values())
      if (type.id==id) return type;
    return OTHER;
  }
}
