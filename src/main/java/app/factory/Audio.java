package app.factory;

/** The sound output that a MathUtil is built on. */
public interface Audio {
}
