/*
 * Converts between a numeric type T and the parts that rounding code works on: flagsOf, exact and
 * exactResult take a value apart into flags, mantissa and exponent, and create builds a value back
 * from those three parts.
 */
package app.decimal.rounding;

/**
 * Takes numbers of type T apart and builds them: a value is a mantissa magnitude, an exponent (a
 * power of the radix) and flags (1 negative, 2 infinity, 4 quiet NaN, 8 signalling NaN).
 */
interface ArithmeticContext<T> {
  /** The flags of a value. */
  int flagsOf(T value);

  /** The mantissa of a value. */
  ExactNumber exact(T value);

  /** The exponent of a value. */
  ExactNumber exactResult(T value);

  /**
   * Reverses the three readers above; flags uses the same bits as flagsOf.
   */
  T create(ExactNumber mantissa, ExactNumber exponent, int flags);

  /** The number multiplied by the radix raised to the power. */
  ExactNumber scaleTo(ExactNumber number, ScaledValue power);

  /** The count of digits of the number in the radix. */
  ScaledValue precisionOf(ExactNumber number);

  /** The radix that Rounder.round works in. */
  int rounder();

  /** Nonzero when T holds infinity and NaN, so a failed result is a value instead of an error. */
  int getTrapCount();

  T fromInt(int value);
}
