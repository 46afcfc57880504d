/*
 * The app's ads singletons under the name CoroutineAction kind 0 (the app-open ad show step) reads
 * them by: the one AppOpenAdManager (it keeps the loaded app-open ad, its load time and the
 * loading/showing state).
 */
package unnamed;

public final class AdRegistry {
    public static final AppOpenAdManager appOpenAdManager = new AppOpenAdManager() {
    };

    private AdRegistry() {
    }
}
