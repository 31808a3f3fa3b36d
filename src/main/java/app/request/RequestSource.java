package app.request;

/** Where a DivConfig makes its requests. */
public interface RequestSource {
}
