/*
 * Holds one static step that strips trailing zero digits from a mantissa, moving each one into the
 * exponent, so the number it stands for stays the same.
 */
package app.decimal.rounding;

import java.math.BigInteger;

final class Rounder {
  private Rounder() {
  }

  /**
   * Rounds off trailing zero digits: drops zero digits from the end of the mantissa, raising the
   * exponent by one (and lowering digits, when given) for each, until the last digit is not zero,
   * digits has come down to precision (when both are given) or the exponent has reached limit
   * (when given). The value stays the same.
   */
  static ExactNumber round(
    ExactNumber mantissa,
    ScaledValue exponent,
    int radix,
    ScaledValue digits,
    ScaledValue precision,
    ScaledValue limit) {
    BigInteger m = mantissa.value;
    BigInteger r = BigInteger.valueOf(radix);
    // exponent and digits are changed in place through add, so the caller sees the updated counts
    // after the call returns.
    ScaledValue one = new ScaledValue(1);
    ScaledValue minusOne = new ScaledValue(-1);
    // A zero mantissa comes back as it is, with exponent and digits untouched.
    while (m.signum() != 0) {
      // When precision is given, digits must be given too, because it is compared here.
      if (precision != null && digits.compareTo(precision) == 0) {
        break;
      }
      if (limit != null && exponent.compareTo(limit) == 0) {
        break;
      }
      // Example: mantissa 12300 with exponent 0 in radix 10, and no precision or limit, gives 123
      // with exponent 2; a negative mantissa loses its zeros the same way.
      BigInteger[] qr = m.divideAndRemainder(r);
      if (qr[1].signum() != 0) {
        break;
      }
      m = qr[0];
      exponent.add(one);
      if (digits != null) {
        digits.add(minusOne);
      }
    }
    return new ExactNumber(m);
  }
}
