package app.binding;

/** Builds a T on each get(). */
public interface Factory<T> extends javax.inject.Provider<T> {
}
