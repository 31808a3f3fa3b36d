/*
 * Checks RoundingDecorator against a minimal BigDecimal arithmetic, where DECIMAL supplies the
 * operations and CONTEXT converts a value to and from an unscaled integer, a negated scale and a
 * sign flag. The decorator's result must equal a product rounded down to three digits, with the
 * flags it sets. Wrapped in TrapCheckingDecorator, a trap on bit 2 must throw while still carrying
 * the rounded result.
 */
package app.decimal.rounding;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

import org.junit.Test;

public class RoundingDecoratorTest {
  /** BigDecimal arithmetic whose add and subtract round down to the precision, setting bits 1|2. */
  static final ArithmeticOps<BigDecimal> DECIMAL = new ArithmeticOps<BigDecimal>() {
    // add reuses subtract, which only rounds its one operand. Both operations therefore just round
    // down to the precision and set bits 1|2 when that changes the value.
    public BigDecimal add(BigDecimal a, OperationFlags f) { return subtract(a, f); }
    public BigDecimal subtract(BigDecimal a, OperationFlags f) {
      BigDecimal r = a.round(new MathContext(f.getPrecision().value.intValue(), java.math.RoundingMode.DOWN));
      if (r.compareTo(a) != 0) f.setFlags(f.getFlags() | 3);
      return r;
    }
    public BigDecimal multiply(BigDecimal a, BigDecimal b, OperationFlags f) { return subtract(a.multiply(b), f); }
    public int compare(BigDecimal a, BigDecimal b) { return a.compareTo(b); }
    public ArithmeticContext<BigDecimal> getContext() { return CONTEXT; }
  };
  static final ArithmeticContext<BigDecimal> CONTEXT = new ArithmeticContext<BigDecimal>() {
    // Flag bit 1 marks a negative value, and create negates when that bit is set.
    public int flagsOf(BigDecimal v) { return v.signum() < 0 ? 1 : 0; }
    public ExactNumber exact(BigDecimal v) { return new ExactNumber(v.unscaledValue()); }
    // The exponent is the negated scale: -2.46E+4 has unscaled value -246, scale -2, so its
    // exponent is 2.
    public ExactNumber exactResult(BigDecimal v) { return new ExactNumber(BigInteger.valueOf(-v.scale())); }
    public BigDecimal create(ExactNumber m, ExactNumber e, int flags) {
      BigDecimal v = new BigDecimal(m.value, -e.value.intValue());
      return (flags & 1) != 0 ? v.negate() : v;
    }
    public ExactNumber scaleTo(ExactNumber m, ScaledValue p) { return new ExactNumber(m.value.multiply(BigInteger.TEN.pow(p.scale().value.intValue()))); }
    public ScaledValue precisionOf(ExactNumber m) { return new ScaledValue(new BigDecimal(m.value).precision()); }
    public int rounder() { return 10; }
    public int getTrapCount() { return 0; }
    public BigDecimal fromInt(int i) { return BigDecimal.valueOf(i); }
  };

  static OperationFlags precision3(int traps) {
    // The precision is 3 digits, and the traps argument selects the flag bits that trap.
    return new OperationFlags(new ExactNumber(BigInteger.valueOf(3)), null, new ExactNumber(BigInteger.TEN), false, traps, true);
  }

  @Test public void roundsAnOperandToThePrecisionAndTrapsTheRoundedBit() {
    OperationFlags flags = precision3(0);
    // -12345 × 2 = -24690, which rounds down to three digits as -2.46E+4. flags then holds 0x103:
    // the low bits 3 from the rounding plus 0x100.
    assertEquals(new BigDecimal("-2.46E+4"), new RoundingDecorator<>(DECIMAL).multiply(BigDecimal.valueOf(-12345), BigDecimal.valueOf(2), flags));
    assertEquals(0x103, flags.getFlags());
    // BigDecimal.equals compares scale, so the result must be exactly "3", not 3.00, for 1.50 ×
    // 2.00.
    assertEquals(new BigDecimal("3"), new RoundingDecorator<>(DECIMAL).multiply(new BigDecimal("1.50"), new BigDecimal("2.00"), precision3(0)));
    OperationFlags trapRounded = precision3(2);
    try {
      // 12345 rounds to 1.23E+4 and sets bit 2, which traps = 2 selects. The exception carries
      // that error bit and the rounded value, and the flags are still recorded.
      new TrapCheckingDecorator<>(new RoundingDecorator<>(DECIMAL)).add(BigDecimal.valueOf(12345), trapRounded);
      fail();
    } catch (TrapException e) {
      assertEquals(2, e.error);
      assertEquals(new BigDecimal("1.23E+4"), e.result);
    }
    assertEquals(0x103, trapRounded.getFlags());
  }
}
