/*
 * Sends one batch of stored events to a URL. A request is built with the URL and the events, given
 * its two callbacks through the chained with-methods, and then sent. send blocks the calling
 * thread and always ends in exactly one callback. getPayload hands the batch back to the
 * callbacks, so they can tell which events the result applies to.
 */
package network;

import events.StoredEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Posts a batch of events as a JSON array of their bodies; a 2xx answer is success. */
public class HttpRequest {
	
	private final String url;
	private final List<StoredEvent> payload;
	private SuccessCallback<HttpRequest> success;
	private FailureCallback<HttpRequest> failure;
	
	public HttpRequest(String url, List<StoredEvent> payload) {
		this.url = url;
		this.payload = payload;
	}
	
	public HttpRequest withSuccess(SuccessCallback<HttpRequest> success) {
		this.success = success;
		return this;
	}
	
	public HttpRequest withFailure(FailureCallback<HttpRequest> failure) {
		this.failure = failure;
		return this;
	}
	
	public List<StoredEvent> getPayload() {
		return payload;
	}
	
	/** Sends on the calling thread, then calls back. */
	public void send() {
		StringBuilder body = new StringBuilder("[");
		for (StoredEvent event : payload) {
			// Every body after the first is preceded by a comma. For example, {"a":1} and {"b":2}
			// become [{"a":1},{"b":2}].
			body.append(body.length() > 1 ? "," : "").append(event.body);
		}
		// The code stays 0 when the connection fails, and 0 / 100 is 0, so that case ends in
		// failure.
		int code = 0;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.append(']').toString().getBytes(StandardCharsets.UTF_8));
			}
			code = connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			// no answer: a failure
		}
		// For example, 204 / 100 is 2, which is success, while 302 or 500 is failure.
		if (code / 100 == 2) {
			// Both callbacks must be set before send, because they are called without a null
			// check.
			success.onSuccess(this);
		} else {
			failure.onFailure(this);
		}
	}
}
