package storage;

/** The settings that a SceneManager reads. */
public interface Settings {
}
