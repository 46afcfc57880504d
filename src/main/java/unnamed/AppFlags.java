/*
 * App-wide flags read by several callers. busy is the background service's "refreshing state" flag
 * (its WorkHandler sets it around a full state refresh, message 201); UsageReminderManager's content
 * observer waits longer (200 ms instead of 60 ms) before it re-runs while it is set. ENABLED and
 * enabled are read only for their class-initialisation side effect by the decompiled callers
 * (UsageDashboardFragment, AiSummaryAction); they stay true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppFlags {
    public static final AtomicBoolean busy = new AtomicBoolean(false);

    public static final boolean ENABLED = true;

    public static final boolean enabled = ENABLED;

    private AppFlags() {
    }
}
