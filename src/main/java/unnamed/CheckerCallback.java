/*
 * One high-usage check action of the HttpUrlBuilder checker when checks run on the main-thread
 * HandlerScheduler instead of AlarmManager: the delivery does what BgRecv does when the check's
 * alarm broadcast arrives, it queues a UsageReminderTask of the same type (0 app, 1 category,
 * 2 total usage, 3 phone checks). The object is also the token that cancels its pending delivery.
 * A negative type is the fallback for an unknown action and does nothing.
 */
package unnamed;

public final class CheckerCallback extends AbstractDispatchingLoadCallback {
    public final HttpUrlBuilder owner;
    public final byte type;

    public CheckerCallback(HttpUrlBuilder owner, byte type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onDispatch(Object payload) {
        if (this.type < 0) {
            return;
        }
        NavigationCallback.scheduleCallback(new UsageReminderTask(BaseApplication.getInstance().getApplicationContext(), this.type));
    }
}
