package app.session;

/** The session that a DivConfig belongs to. */
public interface SessionSource {
}
