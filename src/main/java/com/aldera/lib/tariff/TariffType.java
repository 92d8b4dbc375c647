package com.aldera.lib.tariff;

import java.io.Serializable;

/**
 * A tariff's type id; 1 is priced by the estimate.
 */
public final class TariffType implements Serializable {
  public final int id;

  private TariffType(int id) {
    this.id = id;
  }

  public static TariffType valueOf(int id) { return new TariffType(id); }
}
