/*
 * Bundles a BaseView with the storage.Storage, storage.Settings and timing.Clock it runs on; all
 * four fields are final and set only in the constructor.
 */
package app.factory;

/** A view with the storage, settings and clock it runs on. */
public final class SceneManager {
  public final BaseView view;
  public final storage.Storage storage;
  public final storage.Settings settings;
  public final timing.Clock clock;

  public SceneManager(BaseView view, storage.Storage storage, storage.Settings settings, timing.Clock clock) {
    this.view = view;
    this.storage = storage;
    this.settings = settings;
    this.clock = clock;
  }
}
