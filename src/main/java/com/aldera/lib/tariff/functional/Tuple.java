package com.aldera.lib.tariff.functional;

import java.io.Serializable;

@SuppressWarnings({"FinalizeCalledExplicitly", "PublicField"})
public final class Tuple<F, S> implements Serializable {
  public final F one;
  public final S two;

  public Tuple(F one, S two) {
    // Both elements must be non-null, because equals and hashCode call methods on them without
    // checks.
    if (one==null || two==null) throw new NullPointerException("'null' values are not acceptable");
    this.one = one;
    this.two = two;
  }

  /**
   * Creates a tuple of two given objects
   *
   * @param one  any object
   * @param two  another object
   * @param <FF> the type of the first argument
   * @param <SS> the type of the second argument
   * @return a tuple of two elements
   */
  public static <FF, SS> Tuple<FF, SS> create(FF one, SS two) {
    return new Tuple<FF, SS>(one, two);
  }

  @Override
  public boolean equals(Object object) {
    if (this==object) {
      return true;
    }
    if (object==null || getClass()!=object.getClass()) {
      return false;
    }

    Tuple<?, ?> tuple = (Tuple<?, ?>) object;

    return one.equals(tuple.one) && two.equals(tuple.two);

  }

  @Override
  public int hashCode() {
    int result = one.hashCode();
    // Order matters: the hash is 31 * hash(one) + hash(two), so swapping the elements usually
    // gives a different hash.
    result = 31 * result + two.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Tuple{" +
        "one=" + one +
        ", two=" + two +
        '}';
  }

}
