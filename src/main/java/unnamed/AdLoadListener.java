/*
 * Callbacks for an ad load: failure with a LoadAdError, readiness, and a Kotlin suspend-style
 * loaded callback that takes a ThemeState.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public abstract class AdLoadListener {
	public abstract void onAdFailedToLoad(LoadAdError loadAdError);

	public abstract void onAdReady();

	public abstract Object onAdLoaded(ThemeState themeState, kotlin.coroutines.Continuation continuation);
}
