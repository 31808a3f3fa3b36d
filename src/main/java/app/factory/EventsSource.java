package app.factory;

/** Where a DivConfig sends its events. */
public interface EventsSource {
}
