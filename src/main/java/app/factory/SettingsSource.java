package app.factory;

/** Where a DivConfig reads its settings. */
public interface SettingsSource {
}
