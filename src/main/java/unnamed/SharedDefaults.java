/*
 * Holds two shared static instances, built once at class load.
 */
package unnamed;

public final class SharedDefaults {

    public static final SocketPlatform BUFFER_POOL = new SocketPlatform(29);
    public static final WidgetSupport NULL_SINK = new WidgetSupport(0);
}
