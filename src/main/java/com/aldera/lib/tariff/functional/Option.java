/*
 * Wraps a value that may be null, with one shared empty instance. A null value always means empty,
 * so create(null), none() and a map to a null result all give that instance. get throws on an
 * empty Option, while getOrElse returns the fallback.
 */
package com.aldera.lib.tariff.functional;

/**
 * A value that may be absent; create(null) gives none.
 */
public final class Option<T> {
  private static final Option<?> NONE = new Option<Object>(null);

  private final T value;

  private Option(T value) {
    this.value = value;
  }

  @SuppressWarnings("unchecked")
  public static <T> Option<T> none() { return (Option<T>) NONE; }

  public static <T> Option<T> create(T value) { return value==null ? Option.<T>none() : new Option<T>(value); }

  public boolean isEmpty() { return value==null; }

  public T get() {
    if (value==null) throw new IllegalStateException("Option is empty");
    return value;
  }

  public T getOrElse(T other) { return value==null ? other : value; }

  public <R> Option<R> map(Function<? super T, ? extends R> f) {
    return value==null ? Option.<R>none() : Option.<R>create(f.apply(value));
  }
}
