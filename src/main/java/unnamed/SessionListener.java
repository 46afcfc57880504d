/*
 * Listener of the application (BaseApplication.addListener): told of configuration changes,
 * memory trims, the end of a use session and crashes. Every method has an empty default.
 */
package unnamed;

public interface SessionListener extends ListenerListBuilder {
    default void onConfigChanged() {
    }

    default void onTrimMemory(int level) {
    }

    default void onSessionEnd() {
    }

    default void onCrash(Thread thread, Throwable throwable) {
    }
}
