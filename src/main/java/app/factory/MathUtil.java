/*
 * Keeps the Audio it is built with in one final public field.
 */
package app.factory;

/** Built on an Audio output. */
public final class MathUtil {
  public final Audio audio;

  public MathUtil(Audio audio) {
    this.audio = audio;
  }
}
