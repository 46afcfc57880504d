/*
 * Settings listener of the usage view models (registered with AppUsageSettings.registerPrefsListener,
 * removed when the model is cleared): a change of any setting reloads the owner's data, debounced
 * (DebouncedRefreshViewModel.scheduleRefresh). Kinds: 0 CategoryUsageFragment's model, 1 DashboardCardFragment's
 * DashboardViewModel, 3 HistoryCard's HistoryCardState (a Refresher: reloaded at once), 4 TimeRangeController,
 * 7 ScheduledTimeTracker.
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
        if (owner instanceof DebouncedRefreshViewModel) {
            ((DebouncedRefreshViewModel) owner).scheduleRefresh();
        } else if (owner instanceof Refresher) {
            // kind 3: HistoryCard's HistoryCardState reloads at once
            ((Refresher) owner).refresh();
        }
    }
}
