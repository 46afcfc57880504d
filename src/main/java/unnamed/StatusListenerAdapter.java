/*
 * Lets a Cronet status listener receive status updates from a platform android.net.http
 * UrlRequest, forwarding each status code unchanged.
 */
package unnamed;

import org.chromium.net.UrlRequest;

public final class StatusListenerAdapter implements android.net.http.UrlRequest.StatusListener {
	public final UrlRequest.StatusListener delegate;

	public StatusListenerAdapter(UrlRequest.StatusListener aDelegate) {
		this.delegate = aDelegate;
	}

	@Override
	public final void onStatus(int status) {
		delegate.onStatus(status);
	}
}
