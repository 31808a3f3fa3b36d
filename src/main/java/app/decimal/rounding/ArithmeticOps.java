/*
 * Lists the operations that rounding code runs on T; getContext gives the ArithmeticContext used
 * to take their results apart.
 */
package app.decimal.rounding;

/**
 * Arithmetic on numbers of type T. Each operation may record status bits in the given flags
 * (which may be null).
 */
interface ArithmeticOps<T> {
  T add(T a, OperationFlags flags);

  T subtract(T a, OperationFlags flags);

  T multiply(T a, T b, OperationFlags flags);

  int compare(T a, T b);

  ArithmeticContext<T> getContext();
}
