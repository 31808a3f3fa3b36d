package app.factory;

/** The view that a Binding and a SceneManager are built for. */
public interface BaseView {
}
