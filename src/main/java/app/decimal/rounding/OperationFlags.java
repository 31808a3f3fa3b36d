/*
 * Pairs one operation's settings, which never change after construction, with a status word that
 * callers read and overwrite through getFlags and setFlags. copy duplicates the settings and the
 * bits recorded so far. getChild keeps the settings, takes a new trap mask, turns recording on and
 * starts from an empty status word, so a nested step collects its own bits apart from the
 * parent's.
 */
package app.decimal.rounding;

/**
 * The settings of an operation (precision, rounding mode, exponent limit, traps) and the status
 * bits it records: 1 inexact, 2 rounded, 4 subnormal, 8 underflow, 0x10 overflow, 0x20 clamped,
 * 0x40 invalid, 0x100 lost digits. Bits are recorded only when the flags are enabled.
 */
final class OperationFlags {
  private final ExactNumber precision;
  private final RoundingMode roundingMode;
  private final ExactNumber exponent;
  private final boolean fixed;
  private final int trapMask;
  private final boolean enabled;
  /**
   * Status bits recorded so far; the constructor leaves them at 0.
   */
  private int flags;

  /**
   * precision and roundingMode may be null (none); exponent is the largest exponent allowed;
   * fixed keeps the clamped bit; trapMask holds the bits that throw a TrapException.
   */
  OperationFlags(
    ExactNumber precision,
    RoundingMode roundingMode,
    ExactNumber exponent,
    boolean fixed,
    int trapMask,
    boolean enabled) {
    this.precision = precision;
    this.roundingMode = roundingMode;
    this.exponent = exponent;
    this.fixed = fixed;
    this.trapMask = trapMask;
    this.enabled = enabled;
  }

  int getFlags() {
    return flags;
  }

  void setFlags(int flags) {
    this.flags = flags;
  }

  int getTrapMask() {
    return trapMask;
  }

  boolean isEnabled() {
    return enabled;
  }

  OperationFlags copy() {
    OperationFlags c = new OperationFlags(precision, roundingMode, exponent, fixed, trapMask, enabled);
    // Copied by hand because a new instance always starts with a status word of 0.
    c.flags = flags;
    return c;
  }

  /** The same settings with the given traps, recording its own bits from none. */
  OperationFlags getChild(int trapMask) {
    // enabled is true here whatever this instance holds, and the status word starts at 0.
    return new OperationFlags(precision, roundingMode, exponent, fixed, trapMask, true);
  }

  boolean hasPrecision() {
    return precision != null;
  }

  ExactNumber getPrecision() {
    return precision;
  }

  boolean hasRoundingMode() {
    return roundingMode != null;
  }

  RoundingMode getRoundingMode() {
    return roundingMode;
  }

  ExactNumber getExponent() {
    return exponent;
  }

  boolean isFixed() {
    return fixed;
  }

  /** Whether an exponent is within the limit. */
  boolean matches(ExactNumber exponent) {
    // The limit is inclusive: with a limit of 96, an exponent of 96 matches and 97 does not.
    return exponent.compareTo(this.exponent) <= 0;
  }
}
