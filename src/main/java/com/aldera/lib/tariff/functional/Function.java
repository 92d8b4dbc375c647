/*
 * One-argument function interface, composed through Functions and PartialFunction.
 */
package com.aldera.lib.tariff.functional;

public interface Function<A, B> {
  B apply(A a);
}
