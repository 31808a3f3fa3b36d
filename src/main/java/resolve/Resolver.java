package resolve;

/** Resolves what a Binding's view refers to. */
public interface Resolver {
}
