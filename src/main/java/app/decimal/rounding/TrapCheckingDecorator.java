/*
 * Wraps another ArithmeticOps so that status bits raised by one call can throw TrapException. When
 * the caller's trap mask is non-zero, the delegate gets a copy with its status bits cleared, so
 * only bits from this call are examined. checkTraps then ORs those bits into the caller's flags
 * when they are enabled, and throws for any bit that is also in the trap mask. With null flags or
 * a zero mask, the caller's own object is passed and nothing is thrown.
 */
package app.decimal.rounding;


/**
 * Throws a TrapException for result flags whose traps are enabled.
 */
class TrapCheckingDecorator<T> implements ArithmeticOps<T> {
  private ArithmeticOps<T> delegate;

  private static OperationFlags stripFlags(OperationFlags flags) {
    if (flags != null && flags.getTrapMask() != 0) {
      flags = flags.copy();
      flags.setFlags(0);
    }
    return flags;
  }

  private T checkTraps(
    T result,
    OperationFlags childFlags,
    OperationFlags parentFlags) {
    if (childFlags != null && childFlags.getFlags() != 0) {
      // Raised bits reach the caller only if its flags are enabled, yet traps still fire when they
      // are not.
      if (parentFlags != null && parentFlags.isEnabled()) {
        parentFlags.setFlags(parentFlags.getFlags() |
         childFlags.getFlags());
      }
      int trap = (parentFlags != null) ? parentFlags.getTrapMask() :
        0;
      trap &= childFlags.getFlags();
      if (trap != 0) {
        int extendedTraps = 0x27;
        // Trapped bits outside 0x27 come first, lowest bit first, followed by 4, 1, 2 and 0x20 in
        // that order, so one bit is reported per call. For example, mask 0x0c with raised bits
        // 0x0e gives trap 0x0c and extended 0x08, so the exception carries 8.
        int extended = trap & ~extendedTraps;
        if (extended != 0) {
          // Throw for the lowest remaining trapped bit
          for (int i = 0; i < 32; ++i) {
            int bit0 = 1 << i & extended;
            if (bit0 != 0) {
              throw new TrapException(bit0, parentFlags, result);
            }
          }
        }
        int qnan = trap & 4;
        if (qnan != 0) {
          throw new TrapException(qnan, parentFlags, result);
        }
        int snan = trap & 1;
        if (snan != 0) {
          throw new TrapException(snan, parentFlags, result);
        }
        int inf = trap & 2;
        if (inf != 0) {
          throw new TrapException(inf, parentFlags, result);
        }
        int div = trap & 0x20;
        if (div != 0) {
          throw new TrapException(div, parentFlags, result);
        }
        return result;
      } else {
        return result;
      }
    } else {
      return result;
    }
  }

  public TrapCheckingDecorator(ArithmeticOps<T> delegate) {
    this.delegate = delegate;
  }

  @Override public T add(T a, OperationFlags currentOpControl) {
    OperationFlags subFlags = stripFlags(currentOpControl);
    T result = delegate.add(a, subFlags);
    return checkTraps(result, subFlags, currentOpControl);
  }

  @Override public T subtract(T a, OperationFlags currentOpControl) {
    OperationFlags subFlags = stripFlags(currentOpControl);
    T result = delegate.subtract(a, subFlags);
    return checkTraps(result, subFlags, currentOpControl);
  }

  @Override public T multiply(T a, T b, OperationFlags currentOpControl) {
    OperationFlags subFlags = stripFlags(currentOpControl);
    T result = delegate.multiply(a, b, subFlags);
    return checkTraps(result, subFlags, currentOpControl);
  }

  @Override public int compare(T a, T b) {
    return delegate.compare(a, b);
  }

  @Override public ArithmeticContext<T> getContext() {
    return delegate.getContext();
  }
}
