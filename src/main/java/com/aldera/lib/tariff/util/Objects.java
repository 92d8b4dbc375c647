/*
 * Null check that throws NullPointerException with the given message, or else returns the argument
 * so calls can be inlined.
 */
package com.aldera.lib.tariff.util;

public final class Objects {
  private Objects() {
  }

  public static <T> T requireNotNull(T object, String message) {
    if (object==null) throw new NullPointerException(message);
    return object;
  }
}
