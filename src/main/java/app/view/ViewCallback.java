/*
 * Callback with a single method that receives the view of type T once it has been bound.
 */
package app.view;

/** Called with the view that ViewFinder.bindView bound it to. */
public interface ViewCallback<T> {
    void invoke(T view);
}
