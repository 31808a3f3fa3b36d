package inject;

/** Builds a T on each get(); a factory is itself a provider, so it can feed another factory. */
public interface Factory<T> extends provision.Provider<T> {
}
