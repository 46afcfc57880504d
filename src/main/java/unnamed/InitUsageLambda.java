/*
 * Suspend lambda that gathers usage figures for the current app into shared holder objects. It
 * reads the last package from AppUsageTracker and decides whether that package is ignored or
 * excluded. It then fills the session flag, usage time and count token to match; excluded packages
 * get zeros. The holders are passed in and written, so callers read the results from them after
 * the lambda runs.
 */
package unnamed;

public final class InitUsageLambda extends AritySuspendLambda implements Function2 {
    public final AppBase app;
    public final HighUsageBubble bubble;
    public final FlagHolder excludedFlag;
    public final FlagHolder ignoredFlag;
    public final FlagHolder iconFlag;
    public final SessionState sessionState;
    public final Token sessionFlag;
    public final Token usageToken;
    public final Tally timeTally;

    public InitUsageLambda(SessionState sessionState, FlagHolder ignoredFlag, HighUsageBubble bubble, AppBase app, FlagHolder excludedFlag, Token sessionFlag, Tally timeTally, Token usageToken, FlagHolder iconFlag, Continuation3 continuation) {
        super(2, continuation);
        this.sessionState = sessionState;
        this.ignoredFlag = ignoredFlag;
        this.bubble = bubble;
        this.app = app;
        this.excludedFlag = excludedFlag;
        this.sessionFlag = sessionFlag;
        this.timeTally = timeTally;
        this.usageToken = usageToken;
        this.iconFlag = iconFlag;
    }

    @Override
    public final Continuation3 create(Object obj, Continuation3 continuation) {
        return new InitUsageLambda(this.sessionState, this.ignoredFlag, this.bubble, this.app, this.excludedFlag, this.sessionFlag, this.timeTally, this.usageToken, this.iconFlag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy bound to the given continuation and runs it with Unit.
        return ((InitUsageLambda) create((ContextProvider) obj, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwIfFailure(obj);
        AppUsageTracker instance = AppUsageTracker.getInstance();
        String currentPkg = instance.getCurrentPackage();
        this.sessionState.value = currentPkg;
        // Null or empty packages are always ignored, which guarantees that the later length() call
        // on the package only runs on a non-null value.
        this.ignoredFlag.value = currentPkg == null || currentPkg.length() == 0 || this.bubble.shouldIgnore((String) this.sessionState.value);
        AppExclusions exclusions = AppExclusions.getInstance(this.app);
        // BubbleIgnoredApps excludes even ignored packages, while the exclusion list is checked
        // only for packages not already ignored.
        this.excludedFlag.value = BubbleIgnoredApps.isIgnored((String) this.sessionState.value) || (!this.ignoredFlag.value && exclusions.isExcluded((String) this.sessionState.value));
        if (this.excludedFlag.value) {
            this.sessionFlag.value = 0;
            this.timeTally.value = 0L;
            this.usageToken.value = 0;
        } else {
            this.sessionFlag.value = this.bubble.bubbleState.getInt(1, "f_sf");
            // Ignored packages use today's overall usage, plus the package's active duration when
            // it has a name and is not on the exclusion list; other packages use their own usage
            // time.
            if (this.ignoredFlag.value || ((CharSequence) this.sessionState.value).length() == 0) {
                long activeDuration = 0;
                CharSequence pkg = (CharSequence) this.sessionState.value;
                if (pkg != null && pkg.length() != 0 && !exclusions.isExcluded((String) this.sessionState.value)) {
                    activeDuration = instance.getActiveDuration((String) this.sessionState.value);
                }
                // For example, an active duration of 2000 plus today's 60000 gives 62000.
                this.timeTally.value = activeDuration + UsageHistoryUtil.getTodayUsageTime(this.app);
                if (this.sessionFlag.value == 2) {
                    this.usageToken.value = UsageDb.getTodayUsage(this.app);
                }
            } else {
                this.timeTally.value = instance.getAppUsageTime(this.app, (String) this.sessionState.value);
                if (this.sessionFlag.value == 2) {
                    // The app's summed count gains one when the package equals the service's
                    // lastPkg, so a sum of 4 becomes 5.
                    this.usageToken.value = UsageHistoryUtil.sumAppCount(this.app, (String) this.sessionState.value, System.currentTimeMillis()) + ((((String) this.sessionState.value).equals(instance.lastPkg) ? 1 : 0));
                }
            }
        }
        // This is read on every path, whatever the exclusion result.
        this.iconFlag.value = this.bubble.bubbleState.getBoolean("f_ic", true);
        return Unit.INSTANCE;
    }
}
