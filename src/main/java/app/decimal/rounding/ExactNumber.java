/*
 * Wraps a BigInteger that rounding code uses for mantissas and exponents; every operation returns
 * a new instance and leaves the original as it was.
 */
package app.decimal.rounding;

import java.math.BigInteger;

/** An immutable integer of any size. */
final class ExactNumber {
  static final ExactNumber ZERO = new ExactNumber(BigInteger.ZERO);
  static final ExactNumber ONE = new ExactNumber(BigInteger.ONE);

  final BigInteger value;

  ExactNumber(BigInteger value) {
    this.value = value;
  }

  /** The magnitude, without its sign (a value's sign is kept in its flags). */
  ExactNumber normalized() {
    // The sign is dropped here, e.g. -120 gives 120.
    return new ExactNumber(value.abs());
  }

  int signum() {
    return value.signum();
  }

  int compareTo(ExactNumber other) {
    return value.compareTo(other.value);
  }

  ExactNumber subtract(ExactNumber other) {
    return new ExactNumber(value.subtract(other.value));
  }

  /**
   * Same as subtract: both give this minus other.
   */
  ExactNumber minus(ExactNumber other) {
    return subtract(other);
  }
}
