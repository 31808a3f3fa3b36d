/*
 * Wraps another ArithmeticOps and adds precision handling and status-flag bookkeeping to add,
 * subtract and multiply. Each operation first passes its operands to selectRounded; if either
 * operand carries bit 8 or bit 4, the result is built from that operand and the delegate is
 * skipped. Otherwise the caller's OperationFlags is copied and over-long operands are trimmed by
 * prepareOperand. The delegate then computes with the copy, and adjustResult merges the copy's
 * bits back into the caller's flags and rescales or rounds the value.
 */
package app.decimal.rounding;

/**
 * Decorates arithmetic operations with rounding behavior and status flags.
 */
final class RoundingDecorator<T> implements ArithmeticOps<T> {
  private ArithmeticOps<T> delegate;

  /**
   * Operands are checked in a fixed order: left bit 8, right bit 8, left bit 4, right bit 4. So a
   * right operand with bit 8 wins over a left operand with bit 4. Returns null when neither
   * operand has those bits, which the operations read as "compute normally".
   */
  private T selectRounded(T left, T right, OperationFlags flags) {
    int leftFlags = this.getContext().flagsOf(left);
    int rightFlags = this.getContext().flagsOf(right);
    return (leftFlags & 8) != 0 ?
      this.roundFlagged(left, flags) : (rightFlags & 8)
      != 0 ? this.roundFlagged(right, flags) : ((leftFlags &
       4) != 0) ? this.roundResult(left, flags) :
      ((rightFlags & 4) != 0) ?
      this.roundResult(right, flags) : null;
  }

  public RoundingDecorator(ArithmeticOps<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * operandFlags is the child copy the delegate wrote into. allowRound gates both rounding
   * branches; preserveSpecials makes a zero keep its exact result and makes any non-zero result
   * come back untouched.
   */
  private T adjustResult(
    T result,
    OperationFlags flags,
    OperationFlags operandFlags,
    boolean allowRound,
    boolean preserveSpecials) {
    int state = this.getContext().flagsOf(result);
    // Merging needs both flag objects and an enabled caller; after the merge, a child bit 4 widens
    // to all of 0xf in the caller.
    if (flags != null && operandFlags != null && flags.isEnabled()) {
      if (!operandFlags.isFixed()) {
        // Clear flag 0x20 unless the operand flags are fixed
        operandFlags.setFlags(operandFlags.getFlags() & ~0x20);
      }
      flags.setFlags(flags.getFlags() | operandFlags.getFlags());
      if ((operandFlags.getFlags() & 4) !=
        0) {
        flags.setFlags(flags.getFlags() | 0xf);
      }
    }
    if ((state & 0xe) != 0) {
      // Special result: invalid when no flags were set
      return (flags != null && flags.getFlags() == 0) ? this.invalidResult(flags) : result;
    }
    // zero holds the normalized exact value of the result; the branches below rescale or round it
    // instead of returning result.
    ExactNumber zero = this.getContext().exact(result).normalized();
    if (zero.signum() == 0) {
      // Result is zero
      return (preserveSpecials) ? this.getContext().create(
        zero,
        this.getContext().exactResult(result),
        0) : delegate.subtract(this.getContext().fromInt(0), flags);
    }
    if (preserveSpecials) {
      // Just return the passed result
      return result;
    }
    ExactNumber exactResult = this.getContext().exactResult(result);
    if (exactResult.signum() > 0) {
      // Result was positive, round it if necessary
      ScaledValue exponent = ScaledValue.of(exactResult);
      // Without a precision there is nothing to round against, so the value is only rescaled to
      // the result's exponent.
      if (flags == null || !flags.hasPrecision()) {
        zero = this.getContext().scaleTo(zero, exponent);
        return this.getContext().create(zero, ExactNumber.ZERO, state);
      }
      if (flags.matches(exactResult)) {
        ScaledValue maxExponent = ScaledValue.of(flags.getPrecision());
        ScaledValue groupDigits =
          this.getContext().precisionOf(zero).value();
        // maxExponent is the precision minus the value's digit count. For precision 5 and 3 digits
        // it is 2, so exponent 1 is only rescaled, while exponent 3 goes on to rounding. If
        // matches fails, the positive result is returned unchanged.
        maxExponent = maxExponent.add(groupDigits.negate());
        if ((maxExponent.signum() > 0) &&
          (
          ((maxExponent.compareTo(exponent) >= 0)))) {
          zero = this.getContext().scaleTo(zero, exponent);
          return this.getContext().create(zero, ExactNumber.ZERO, state);
        }
        // Round
        if (allowRound) {
          // Only multiply passes allowRound as true; add and subtract keep the delegate's value
          // here.
          zero = Rounder.round(
            zero,
            exponent,
            this.getContext().rounder(),
            null,
            null,
            null);
          result = this.getContext().create(
            zero,
            exponent.scale(),
            state);
        }
      }
    } else if (allowRound && exactResult.signum() < 0) {
      // Result was negative, round it if necessary
      ScaledValue exponent = ScaledValue.of(exactResult);
      // Negative results are rounded only when allowRound is set, with a zero last argument where
      // the positive path passes null.
      zero = Rounder.round(
        zero,
        exponent,
        this.getContext().rounder(),
        null,
        null,
        new ScaledValue(0));
      result = this.getContext().create(
        zero,
        exponent.scale(),
        state);
    }
    return result;
  }

  /**
   * A non-zero value at or above the limit built by scaling ONE by the precision has that limit
   * subtracted once. The rebuilt value keeps only bit 1 of the old flags, gains bit 4 and has a
   * ZERO exact part. If nothing was subtracted and bit 4 is already set, the original object is
   * returned.
   */
  private T roundResult(T result, OperationFlags flags) {
    ExactNumber num = this.getContext().exact(result).normalized();
    boolean setRounded = false;
    if (num.signum() != 0 && flags != null && flags.hasPrecision()) {
      ExactNumber precLimit = this.getContext().scaleTo(
        ExactNumber.ONE,
        ScaledValue.of(flags.getPrecision()));
      if (num.compareTo(precLimit) >= 0) {
        // Value reaches the limit for the given precision
        num = num.subtract(precLimit);
        setRounded = true;
      }
    }
    int status = this.getContext().flagsOf(result);
    if (!setRounded && (status & 4) != 0) {
      // Nothing to adjust
      return result;
    }
    // Keep only flag 1 and set flag 4
    return this.getContext().create(num, ExactNumber.ZERO, status & 1 | 4);
  }

  /**
   * flags here is the operation's own copy from copyContext, so the bits set below reach the
   * caller only through adjustResult. Values with any bit of 0xe, or with no more digits than the
   * precision, come back unchanged. For example, at precision 3 an operand of 5 digits goes
   * through the delegate's subtract, while one of 3 digits does not.
   */
  private T prepareOperand(T result, OperationFlags flags) {
    if (flags != null && flags.hasPrecision()) {
      int s = this.getContext().flagsOf(result);
      int specials = 0xe;
      if ((s & specials) != 0) {
        // Special result
        return result;
      }
      ScaledValue exp = ScaledValue.of(flags.getPrecision());
      ExactNumber num = this.getContext().exact(result).normalized();
      ScaledValue groupDigits =
        this.getContext().precisionOf(num).value();
      OperationFlags childFlags = flags.copy();
      OperationFlags subFlags = childFlags.getChild(0);
      if (groupDigits.compareTo(exp) <= 0) {
        // Already within the precision
        return result;
      }
      result = delegate.subtract(result, subFlags);
      // A child bit 1 becomes bits 0x103 and a child bit 2 becomes bit 2, each only when flags is
      // enabled.
      if ((subFlags.getFlags() & 1) != 0 && flags.isEnabled()) {
        flags.setFlags(
          flags.getFlags() |
          0x103);
      }
      if ((subFlags.getFlags() & 2) != 0) {
        if (flags.isEnabled()) {
          flags.setFlags(flags.getFlags() |
            2);
        }
      }
      subFlags.getFlags();
      subFlags.getFlags();
      // A child bit 0x10 sets 0x100 even on disabled flags and replaces the value with
      // roundFinal's result, whose sign comes from bit 1 of the operand's original flags.
      if ((subFlags.getFlags() & 0x10) !=
        0) {
        flags.setFlags(flags.getFlags() |
          0x100);
        boolean neg = (s & 1) != 0;
        result = this.roundFinal(flags, neg);
      }
    }
    return result;
  }

  /**
   * With a trap count of zero this throws ArithmeticException. Otherwise it records 0x40 in
   * enabled flags and returns a zero value carrying flag 4.
   */
  private T invalidResult(OperationFlags flags) {
    if ((getContext().getTrapCount() == 0)) {
      throw new ArithmeticException("Invalid operation");
    } else {
      if (flags != null && flags.isEnabled()) {
        flags.setFlags(flags.getFlags() |
          0x40);
      }
      return this.getContext().create(
        ExactNumber.ZERO,
        ExactNumber.ZERO,
        4);
    }
  }

  /**
   * Enabled flags always gain 0x13. Under precision with mode Down, ZeroFiveUp, Ceiling when
   * negative or Floor when not negative, the value is ONE scaled by the precision minus ONE. Its
   * exponent is the precision minus flags.getExponent(), so precision 7 and exponent 2 give 5.
   */
  private T roundFinal(OperationFlags flags, boolean negative) {
    int flg = 2;
    T result = null;
    if (flags != null) {
      RoundingMode mode = flags.getRoundingMode();
      if (flags.isEnabled()) {
        flags.setFlags(flags.getFlags() | 0x13);
      }
      if (flags.hasPrecision() && ((flags.hasRoundingMode()) && ((((
        mode == RoundingMode.Down) || (mode ==
        RoundingMode.ZeroFiveUp)) || (((mode ==
        RoundingMode.Ceiling) && negative)) || (((mode ==
        RoundingMode.Floor) && !negative)))))) {
        ExactNumber zero = ExactNumber.ZERO;
        ExactNumber num;
        ScaledValue exp = ScaledValue.of(flags.getPrecision());
        num = this.getContext().scaleTo(
          ExactNumber.ONE,
          exp).minus(ExactNumber.ONE);
        exp = ScaledValue.of(flags.getExponent()).negate().add(
          exp);
        result = this.getContext().create(
          num,
          exp.scale(),
          negative ? 1 : 0);
        return result;
      }
    }
    // In the remaining cases a zero with flag 2 (plus 1 when negative) is returned only if the
    // context counts traps; with none, the method returns null.
    if (this.getContext().getTrapCount() != 0) {
      if (negative) {
        flg |= 1;
      }
      result = this.getContext().create(
        ExactNumber.ZERO,
        ExactNumber.ZERO,
        flg);
    }
    return result;
  }

  private T roundFlagged(T result, OperationFlags flags) {
    if (flags != null && flags.isEnabled()) {
      flags.setFlags(flags.getFlags() |
        0x40);
    }
    return roundResult(result, flags);
  }

  @Override public T add(T a, OperationFlags currentOpControl) {
    T currentResult = tryRoundUnary(a, currentOpControl);
    if (currentResult != null) {
      return currentResult;
    }
    OperationFlags childFlags = copyContext(currentOpControl);
    a = prepareOperand(a, childFlags);
    currentResult = delegate.add(a, childFlags);
    return finishRounded(
      currentResult,
      currentOpControl,
      childFlags);
  }

  @Override public T subtract(T a, OperationFlags currentOpControl) {
    T currentResult = tryRoundUnary(a, currentOpControl);
    if (currentResult != null) {
      return currentResult;
    }
    OperationFlags childFlags = copyContext(currentOpControl);
    a = prepareOperand(a, childFlags);
    currentResult = delegate.subtract(a, childFlags);
    return finishRounded(
      currentResult,
      currentOpControl,
      childFlags);
  }

  /**
   * Both operands are trimmed against the same child flags, so bits raised by either one build up
   * before the merge.
   */
  @Override public T multiply(T a, T b, OperationFlags currentOpControl) {
    T currentResult = tryRoundBinary(a, b, currentOpControl);
    if (currentResult != null) {
      return currentResult;
    }
    OperationFlags childFlags = copyContext(currentOpControl);
    a = prepareOperand(a, childFlags);
    b = prepareOperand(b, childFlags);
    currentResult = delegate.multiply(
      a,
      b,
      childFlags);
    return finishWithRounding(
      currentResult,
      currentOpControl,
      childFlags);
  }

  private T tryRoundUnary(T operand, OperationFlags flags) {
    return selectRounded(operand, operand, flags);
  }

  private T tryRoundBinary(T leftOperand, T rightOperand, OperationFlags
  flags) {
    return selectRounded(leftOperand, rightOperand, flags);
  }

  /**
   * Null stays null, so every helper downstream accepts null flags.
   */
  private static OperationFlags copyContext(OperationFlags flags) {
    return (flags != null) ? flags.copy() : flags;
  }

  private T finishRounded(
    T result,
    OperationFlags currentOpControl,
    OperationFlags childFlags) {
    return adjustResult(
      result,
      currentOpControl,
      childFlags,
      false,
      false);
  }

  private T finishWithRounding(
    T result,
    OperationFlags currentOpControl,
    OperationFlags childFlags) {
    return adjustResult(
      result,
      currentOpControl,
      childFlags,
      true,
      false);
  }

  @Override public int compare(T a, T b) {
    return delegate.compare(a, b);
  }

  @Override public ArithmeticContext<T> getContext() {
    return delegate.getContext();
  }
}
