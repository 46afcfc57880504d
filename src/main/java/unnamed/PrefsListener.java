/*
 * Settings listener of the usage view models (registered with AppUsageSettings.registerPrefsListener,
 * removed when the model is cleared): a change of any setting reloads the owner's data, debounced
 * (DebouncedTask.scheduleRefresh). Kinds: 0 CategoryUsageFragment's model, 1 DashboardCardFragment's
 * DashboardViewModel, 4 TimeRangeController, 7 ScheduledTimeTracker; an owner that is no
 * DebouncedTask is only told through its own refresh when it has one (none does yet).
 */
package unnamed;

public final class PrefsListener implements PrefChangeListener {
    public final Object owner;
    public final byte kind;

    public PrefsListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onValue(String key) {
        if (owner instanceof DebouncedTask) {
            ((DebouncedTask) owner).scheduleRefresh();
        }
    }
}
