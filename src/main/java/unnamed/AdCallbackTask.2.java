/*
 * Runs one full-screen ad callback chosen by kind. Kinds 0 and 1 clear the showing flag and detach
 * the ad's event callback, and kind 1 also tells the close listener. Any other kind sets showing.
 * Every path ends with AdState.notifyChanged.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public final class AdCallbackTask implements Runnable {
	public final int kind;
	public final FullScreenAdHolder ad;

	public AdCallbackTask(FullScreenAdHolder ad, int kind) {
		this.kind = kind;
		this.ad = ad;
	}

	/**
	 * The error is not stored; this constructor always selects kind 0.
	 */
	public AdCallbackTask(FullScreenAdHolder ad, FullScreenContentError error) {
		this.kind = 0;
		this.ad = ad;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				ad.state.showing = false;
				ad.fullScreenAd.setAdEventCallback(null);
				AdState.notifyChanged();
				break;
			}
			case 1: {
				AdState state = ad.state;
				// The listener is fetched before the state changes and is called only after the
				// event callback is detached.
				AdCloseListener callback = state.getListener();
				state.showing = false;
				ad.fullScreenAd.setAdEventCallback(null);

				if (callback != null) {
					callback.onClosed();
				}
				AdState.notifyChanged();
				break;
			}
			default: {
				ad.state.showing = true;
				AdState.notifyChanged();
				break;
			}
		}
	}
}
