/*
 * Stand-in for the GMS measurement screen record (id, name, class) that TaggedRunnable kind 28
 * sends to the measurement service as the current screen.
 */
package unnamed;

public final class ScreenInfo {
    public final long id;
    public final String screenName;
    public final String screenClass;

    public ScreenInfo(long id, String screenName, String screenClass) {
        this.id = id;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
