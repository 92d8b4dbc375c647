package com.aldera.lib.tariff.functional;

import java.util.Map;

public final class Functions {
  private Functions() {
  }

  public static <A> Function<A, A> identity() {
    return new Function<A, A>() {
      @Override
      public A apply(A a) { return a; }
    };
  }

  /**
   * f first, then g: andThen(f, g).apply(x) is g.apply(f.apply(x)).
   */
  public static <A, B, C> Function<A, C> andThen(final Function<A, B> f, final Function<B, C> g) {
    return new Function<A, C>() {
      @Override
      public C apply(A a) { return g.apply(f.apply(a)); }
    };
  }

  /**
   * Looks the argument up in the map (not copied); an absent key gives null.
   */
  public static <A, B> Function<A, B> wrapMapAsFunction(final Map<A, B> map) {
    return new Function<A, B>() {
      @Override
      public B apply(A a) { return map.get(a); }
    };
  }
}
