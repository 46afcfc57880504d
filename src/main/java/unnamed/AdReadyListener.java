/*
 * R8 marker interface that TaggedHolder (and other R8-merged callback classes) implements. It is a
 * ConsentListener: AdManager2.showAdInContainer hands a TaggedHolder (kind 18, the banner load)
 * to AdManager.loadAds, which tells it whether ads may be requested.
 */
package unnamed;

public interface AdReadyListener extends ConsentListener {
    /** The banner load (TaggedHolder kind 18): allowed = ads may be requested. */
    default void loadAd(boolean allowed) {
    }

    /** The consent answer starts (or skips) the load. */
    @Override
    default void onConsentResult(boolean consentGranted) {
        loadAd(consentGranted);
    }
}
