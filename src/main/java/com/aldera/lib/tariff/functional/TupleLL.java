/*
 * Holds an immutable pair of long values compared by value: equals needs the same class and both
 * fields equal, and hashCode folds each long to an int before combining the two with the usual 31
 * multiplier.
 */
package com.aldera.lib.tariff.functional;

import java.io.Serializable;

@SuppressWarnings("PublicField")
public final class TupleLL implements Serializable {
  public final long one;
  public final long two;

  public TupleLL(long one, long two) {
    this.one = one;
    this.two = two;
  }

  @Override
  public boolean equals(Object object) {
    if (this==object) return true;
    if (object==null || getClass()!=object.getClass()) return false;

    TupleLL tuple = (TupleLL) object;

    if (one!=tuple.one) return false;
    if (two!=tuple.two) return false;

    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    // XOR with the upper half keeps both halves in the int; e.g. one = 1L<<32 hashes to 1, where a
    // plain cast would give 0.
    int result = (int) (one ^ (one >>> 32));
    result = prime * result + (int) (two ^ (two >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "TupleLL{" +
        "one=" + one +
        ", two=" + two +
        '}';
  }
}
