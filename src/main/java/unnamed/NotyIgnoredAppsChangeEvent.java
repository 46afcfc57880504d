/*
 * Event posted on EventBus2 (main process) when the set of apps left out of notification
 * tracking changed (NotyIgnoredAppsStore). It carries no data, so one instance serves.
 */
package unnamed;

public final class NotyIgnoredAppsChangeEvent {
    public static final NotyIgnoredAppsChangeEvent INSTANCE = new NotyIgnoredAppsChangeEvent();

    private NotyIgnoredAppsChangeEvent() {
    }
}
