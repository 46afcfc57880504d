/*
 * Data-changed event without payload, posted on the event bus so that screens reload their lists
 * (IgnoredAppsManager posts it in the main process when the usage-ignored apps changed;
 * PlaceListViewModel reloads on it). One instance serves.
 */
package unnamed;

public final class RefreshEvent {
    public static final RefreshEvent INSTANCE = new RefreshEvent();

    private RefreshEvent() {
    }
}
