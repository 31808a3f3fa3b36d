package registry;

/** Holds what a Binding registers. */
public interface Registry {
}
