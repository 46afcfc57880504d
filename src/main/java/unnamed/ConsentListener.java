/*
 * Waits for the ad consent before ads are requested (AdManager.loadAds): told whether ads may be
 * requested (consent obtained or not needed). The default ignores the answer.
 */
package unnamed;

public interface ConsentListener {
    default void onConsentResult(boolean consentGranted) {
    }
}
