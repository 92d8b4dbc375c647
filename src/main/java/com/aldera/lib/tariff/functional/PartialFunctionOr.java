/*
 * Combines two partial functions: a value is handled by self when self is defined for it,
 * otherwise by other, and the pair is defined wherever either one is.
 */
package com.aldera.lib.tariff.functional;

final class PartialFunctionOr extends PartialFunction {
  final PartialFunction self, other;

  PartialFunctionOr(PartialFunction self, PartialFunction other) {
    this.self = self;
    this.other = other;
  }

  @Override
  protected Object apply0(Object object) {
    return (self.isDefined(object) ? self : other).apply(object);
  }

  @Override
  public boolean isDefined(Object object) {
    return self.isDefined(object) || other.isDefined(object);
  }
}
