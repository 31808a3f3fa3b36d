package app.decimal.rounding;

/** How a value that doesn't fit the precision is rounded. */
enum RoundingMode {
  /** Towards zero. */
  Down,
  /** Towards zero, then up if the last digit kept is 0 or 5. */
  ZeroFiveUp,
  /** Towards positive infinity. */
  Ceiling,
  /** Towards negative infinity. */
  Floor
}
