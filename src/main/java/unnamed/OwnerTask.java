/*
 * Runnables that R8 merged under one name, picked by kind; each is built by the object it works for.
 * Kind 1: the reminder records' reload (built by UsageReminderManager.lock, Dispatcher kind 14, which
 * keeps it in its value): ContentChangeObserver kind 2 re-posts it 60 ms (200 ms while the app is
 * busy) after each change of the reminder tables, so a burst of writes reloads the records once, in
 * the background (UsageReminderManager.startSync(ctx, false) starts a HighUsageLoadTask unless one
 * is running). Kind 4 is TypedWrapper's session task (type 6): its owner adds the body here.
 */
package unnamed;

public final class OwnerTask implements Runnable {
    public final Object owner;
    public final byte kind;

    public OwnerTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                UsageReminderManager.startSync(CoroutineUtils.getAppContext(), false);
                return;
            default:
                throw new IllegalStateException("OwnerTask kind " + kind);
        }
    }
}
