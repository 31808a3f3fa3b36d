package app.view;

import android.view.View;

/** A tiny interface for "something that can find a View by id string". */
public interface ViewFinder {
    /** Find a view by its string id. */
    <T extends View> T findView(String viewId);

    /** Bind a callback to the named view. */
    <T extends View> void bindView(String viewId, ViewCallback<T> lambda, int eventType);
}
