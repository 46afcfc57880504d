/*
 * Runs one deferred callback chosen by the kind byte, with first and second holding that case's
 * two inputs. Kinds 0 and 1 finish a request with success or failure, and kind 2 records a loaded
 * interstitial ad. Kind 3 forwards an error, and any other kind stores a session and stamps the
 * time in preferences.
 */
package unnamed;

import android.content.SharedPreferences;

public final class DeferredCallbackTask extends BaseTask {
    public final byte kind;
    public final Object first;
    public final Object second;

    public DeferredCallbackTask(Object obj, Object obj2, byte b) {
        super();
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (b) {
            case 0: {
                Request request = (Request) first;
                dramerex.AdHolder adHolder = (dramerex.AdHolder) second;
                int i = request.maxRetries;
                // Computed before attempts is incremented: with maxRetries 3 and attempts 1 this
                // is true and attempts becomes 2, while a maxRetries of 1 or less never has more
                // attempts.
                boolean hasMoreAttempts = i > 1 && request.attempts < i;
                TaskScheduler.updateRunState(false, hasMoreAttempts);
                request.attempts++;
                adHolder.delegate.setValue(adHolder, dramerex.AdHolder.PROPERTIES[0], request);
                ResultCallback4 resultCallback4 = request.callback;
                if (resultCallback4 != null) {
                    NativeAdHelper nativeAdHelper = new NativeAdHelper();
                    nativeAdHelper.adData = adHolder;
                    resultCallback4.onSuccess(nativeAdHelper);
                }
                return;
            }
            case 1: {
                Request request = (Request) first;
                ApiError apiError = (ApiError) second;
                TaskScheduler.updateRunState(true, false);
                // Failure uses up every attempt and clears the callback after notifying it, so it
                // is called once.
                request.attempts = request.maxRetries;
                ResultCallback4 resultCallback4 = request.callback;
                if (resultCallback4 != null) {
                    resultCallback4.onFailure(apiError);
                }
                request.callback = null;
                return;
            }
            case 2: {
                InterstitialAdController interstitialAdController = (InterstitialAdController) first;
                Ad ad = (Ad) second;
                interstitialAdController.showing = false;
                interstitialAdController.ad = ad;
                // Records when the ad was loaded, along with clearing the showing flag.
                interstitialAdController.lastLoadTime = System.currentTimeMillis();
                AdEventListener adEventListener = interstitialAdController.getLastListener();
                if (adEventListener != null) {
                    adEventListener.notifyShowing(false);
                }
                AdTracker.finish();
                return;
            }
            case 3: {
                ((AdLoadCallback) first).onError((ApiError) second);
                return;
            }
            default: {
                TaggedValue2 taggedValue2 = (TaggedValue2) first;
                Session session = (Session) second;
                SessionStore sessionStore = (SessionStore) taggedValue2.value;
                sessionStore.session = session;
                // The timestamp is saved only when the store has a key, under a preference key
                // made of a fixed prefix plus that key.
                if (sessionStore.key != null) {
                    SharedPreferences.Editor editor = sessionStore.prefs().edit();
                    editor.putLong("_lalt" + sessionStore.key, System.currentTimeMillis());
                    ComposeUiUtils.commitEditor(editor);
                }
                Disposable disposable = sessionStore.disposable;
                // Any existing disposable is disposed after the new session is stored.
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
    }

}
