/*
 * Samples the package reported by AppUsageTracker and writes the results into holder objects
 * shared with the caller: the package, whether it is excluded, whether it is ignored, a state from
 * settings, a duration, a count and a display flag. create builds a fresh job bound to a new
 * completion with the same holders. invoke runs that copy straight through invokeSuspend and
 * returns the unit result, so callers read the holders once it returns.
 */
package unnamed;

public final class SyncStateJob extends SuspendLambdaBase implements BinaryInvoker {
    public final ListenerHolder value;
    public final CacheSizeHolder isExcluded;
    public final UsageBubbleView settings;
    public final AppBase context;
    public final CacheSizeHolder isIgnored;
    public final IntHolder2 state;
    public final ListBuilder sessionDuration;
    public final IntHolder2 sessionCount;
    public final CacheSizeHolder showInfo;
    
    public SyncStateJob(ListenerHolder value, CacheSizeHolder isExcluded, UsageBubbleView settings, AppBase context,
                 CacheSizeHolder isIgnored, IntHolder2 state, ListBuilder sessionDuration, IntHolder2 sessionCount,
                 CacheSizeHolder showInfo, ResumableContinuation2 continuation) {
        super(2, continuation);
        this.value = value;
        this.isExcluded = isExcluded;
        this.settings = settings;
        this.context = context;
        this.isIgnored = isIgnored;
        this.state = state;
        this.sessionDuration = sessionDuration;
        this.sessionCount = sessionCount;
        this.showInfo = showInfo;
    }

    public final ResumableContinuation2 create(ResumableContinuation2 completion, Object input) {
        IntHolder2 count = this.sessionCount;
        CacheSizeHolder info = this.showInfo;
        return new SyncStateJob(this.value, this.isExcluded, this.settings, this.context, this.isIgnored, this.state, this.sessionDuration, count, info, completion);
    }

    /**
     * invokeSuspend here never suspends, so the holders are fully written before invoke returns.
     */
    public final Object invoke(Object input, Object completion) {
        SyncStateJob job = (SyncStateJob) this.create((ResumableContinuation2)completion, input);
        UnitResult unit = UnitResult.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        AppUsageTracker tracker = AppUsageTracker.getInstance();
        String currentPackage = tracker.getCurrentPackage();
        this.value.value = currentPackage;
        CharSequence packageText = (CharSequence)currentPackage;
        // A null or empty package counts as excluded without consulting settings.
        boolean excluded = packageText == null || packageText.length() == 0 || this.settings.isExcluded((String)this.value.value);
        this.isExcluded.value = excluded;
        IgnoredAppsManager ignoredApps = IgnoredAppsManager.getInstance(this.context);
        // The ignored-apps list is only checked for packages that are not excluded;
        // PackageRules.shouldSkip applies either way.
        boolean ignored = PackageRules.shouldSkip((String)this.value.value) || !this.isExcluded.value && ignoredApps.isIgnored((String)this.value.value);
        this.isIgnored.value = ignored;
        if (ignored) {
            // Ignored packages reset state, duration and count to zero, so stale values from an
            // earlier run never remain.
            this.state.value = 0;
            this.sessionDuration.value = 0L;
            this.sessionCount.value = 0;
        } else {
            // Read under key "f_sf"; only the value 2 leads to the count being filled in below.
            this.state.value = this.settings.callback.getInt(1, "f_sf");
            if (!this.isExcluded.value && ((CharSequence)this.value.value).length() != 0) {
                this.sessionDuration.value = tracker.getTotalUsageTime(this.context, (String)this.value.value);
                if (this.state.value == 2) {
                    String pkg = (String)this.value.value;
                    String lastPackage = tracker.lastPackage;
                    // Query time is the current clock reading.
                    int count = AppCursor.queryCount(this.context, pkg, System.currentTimeMillis());
                    // One more when the package is the tracker's last package
                    this.sessionCount.value = (pkg.equals(lastPackage) ? 1 : 0) + count;
                }
            } else {
                // Excluded or empty package: the duration becomes the overall total plus the
                // current session of this package when it is named and not ignored, so a total of
                // 3000 with a session of 500 gives 3500.
                CharSequence text = (CharSequence)this.value.value;
                long current = text != null && text.length() != 0 && !ignoredApps.isIgnored((String)this.value.value)
                        ? tracker.getCurrentSessionTime((String)this.value.value) : 0L;
                this.sessionDuration.value = AppCursor.queryTotalTime(this.context) + current;
                if (this.state.value == 2) {
                    this.sessionCount.value = CheckPhoneQuery.queryCount(this.context);
                }
            }
        }

        // Read on every path, including the ignored one, with key "f_ic" defaulting to true.
        boolean show = this.settings.callback.getBoolean("f_ic", true);
        this.showInfo.value = show;
        return UnitResult.INSTANCE;
    }
}
