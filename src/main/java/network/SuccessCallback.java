/*
 * Called by HttpRequest.send with the request itself after a 2xx answer.
 */
package network;

public interface SuccessCallback<T> {
	void onSuccess(T request);
}
