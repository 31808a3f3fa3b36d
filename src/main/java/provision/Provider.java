package provision;

/** Gives a T on each get(). */
public interface Provider<T> extends javax.inject.Provider<T> {
}
