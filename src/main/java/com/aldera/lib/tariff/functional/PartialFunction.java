package com.aldera.lib.tariff.functional;

/**
 * A function defined only where isDefined holds; apply throws elsewhere.
 */
public abstract class PartialFunction<A, B> implements Function<A, B> {
  protected abstract B apply0(A a);

  public abstract boolean isDefined(A a);

  @Override
  public B apply(A a) {
    if (!isDefined(a)) throw new IllegalArgumentException("Not defined at " + a);
    return apply0(a);
  }

  /**
   * This function where it is defined, other elsewhere.
   */
  @SuppressWarnings("unchecked")
  public PartialFunction<A, B> orElse(PartialFunction<A, B> other) {
    return new PartialFunctionOr(this, other);
  }
}
