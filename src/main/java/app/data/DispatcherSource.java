package app.data;

/** Where a DivConfig dispatches its work. */
public interface DispatcherSource {
}
