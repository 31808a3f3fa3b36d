/*
 * Integer whose add and negate change the instance itself and return it, so calls chain and the
 * caller's object carries the result; value() gives an independent copy to take before such
 * changes.
 */
package app.decimal.rounding;

import java.math.BigInteger;

/** A mutable integer (an exponent or a digit count): add and negate change it and return it. */
final class ScaledValue {
  private BigInteger value;

  ScaledValue(int value) {
    this.value = BigInteger.valueOf(value);
  }

  static ScaledValue of(ExactNumber number) {
    ScaledValue v = new ScaledValue(0);
    // The BigInteger is shared, but it can't change, so later adds on this instance leave the
    // ExactNumber as it was.
    v.value = number.value;
    return v;
  }

  ScaledValue add(ScaledValue other) {
    value = value.add(other.value);
    return this;
  }

  ScaledValue negate() {
    value = value.negate();
    return this;
  }

  /** The current value as an exact number. */
  ExactNumber scale() {
    return new ExactNumber(value);
  }

  /** A copy that can be changed on its own. */
  ScaledValue value() {
    return of(scale());
  }

  int compareTo(ScaledValue other) {
    return value.compareTo(other.value);
  }

  int signum() {
    return value.signum();
  }
}
