package timing;

/** The time source of a SceneManager. */
public interface Clock {
}
