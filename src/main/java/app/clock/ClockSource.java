package app.clock;

/** The time source of a DivConfig. */
public interface ClockSource {
}
