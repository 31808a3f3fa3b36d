package storage;

/** The storage that a SceneManager keeps its data in. */
public interface Storage {
}
