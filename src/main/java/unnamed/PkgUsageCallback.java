/*
 * Tells the usage tracker and the high-usage checker that a package came to the foreground at a
 * time (ListenerHandler's name for NamedTimestamp, which does the work).
 */
package unnamed;

public final class PkgUsageCallback implements Runnable {
    public final String packageName;
    public final long time;

    public PkgUsageCallback(String packageName, long time) {
        this.packageName = packageName;
        this.time = time;
    }

    @Override
    public void run() {
        new NamedTimestamp(packageName, time).run();
    }
}
