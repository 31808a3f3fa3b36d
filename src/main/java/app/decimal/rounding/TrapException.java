/*
 * Signals a status bit whose trap is set and keeps the bit, the OperationFlags in force and the
 * result, for the code that catches it.
 */
package app.decimal.rounding;

/** Thrown for a status bit whose trap is set; keeps the bit, the flags and the result. */
class TrapException extends ArithmeticException {
  final int error;
  final OperationFlags context;
  final Object result;

  TrapException(int error, OperationFlags context, Object result) {
    // The message shows the bit in hex, e.g. error 0x40 gives "Trap 0x40".
    super("Trap 0x" + Integer.toHexString(error));
    this.error = error;
    this.context = context;
    this.result = result;
  }
}
