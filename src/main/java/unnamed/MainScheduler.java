/*
 * The names the screen receiver, BgSrvc and the foreground-app poll use for the app's shared
 * main-thread scheduler (AppGlobals.scheduler): runnables are posted and removed on it, and
 * dispatch callbacks get their payloads through it.
 */
package unnamed;

public final class MainScheduler {
    public static final HandlerScheduler INSTANCE = AppGlobals.scheduler;
    public static final HandlerScheduler bus = INSTANCE;
    public static final HandlerScheduler handler = INSTANCE;
    public static final HandlerScheduler scheduler = INSTANCE;

    private MainScheduler() {
    }
}
