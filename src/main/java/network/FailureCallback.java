/*
 * Called by HttpRequest.send with the request itself when the post fails.
 */
package network;

public interface FailureCallback<T> {
	void onFailure(T request);
}
