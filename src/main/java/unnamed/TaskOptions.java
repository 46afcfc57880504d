/*
 * Immutable holder that pairs an AdManager2 config with enabled and persistent flags, all fixed at
 * construction.
 */
package unnamed;

public final class TaskOptions {
    public final AdManager2 config;

    public final boolean enabled;

    public final boolean persistent;

    public TaskOptions(AdManager2 adManager2, String str, boolean z, boolean z2) {
        this.config = adManager2;
        this.enabled = z;
        this.persistent = z2;
    }
}
