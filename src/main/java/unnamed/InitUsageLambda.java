/*
 * Suspend lambda that gathers usage figures for the current app into shared holder objects. It
 * reads the last package from AppUsageTracker and decides whether that package is ignored or
 * excluded. It then fills the session flag, usage time and count token to match; excluded packages
 * get zeros. The holders are passed in and written, so callers read the results from them after
 * the lambda runs.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class InitUsageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppBase app;
    public final UsageSampleHost bubble;
    public final Ref.BooleanRef excludedFlag;
    public final Ref.BooleanRef ignoredFlag;
    public final Ref.BooleanRef iconFlag;
    public final Ref.ObjectRef sessionState;
    public final Ref.IntRef sessionFlag;
    public final Ref.IntRef usageToken;
    public final Ref.LongRef timeTally;

    public InitUsageLambda(Ref.ObjectRef sessionState, Ref.BooleanRef ignoredFlag, UsageSampleHost bubble, AppBase app, Ref.BooleanRef excludedFlag, Ref.IntRef sessionFlag, Ref.LongRef timeTally, Ref.IntRef usageToken, Ref.BooleanRef iconFlag, Continuation continuation) {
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
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitUsageLambda(this.sessionState, this.ignoredFlag, this.bubble, this.app, this.excludedFlag, this.sessionFlag, this.timeTally, this.usageToken, this.iconFlag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy bound to the given continuation and runs it with Unit.
        return ((InitUsageLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AppUsageTracker instance = AppUsageTracker.getInstance();
        String currentPkg = instance.getCurrentPackage();
        this.sessionState.element = currentPkg;
        // Null or empty packages are always ignored, which guarantees that the later length() call
        // on the package only runs on a non-null value.
        this.ignoredFlag.element = currentPkg == null || currentPkg.length() == 0 || this.bubble.shouldIgnore((String) this.sessionState.element);
        IgnoredAppsManager exclusions = IgnoredAppsManager.getInstance(this.app);
        // BubbleIgnoredApps excludes even ignored packages, while the exclusion list is checked
        // only for packages not already ignored.
        this.excludedFlag.element = BubbleIgnoredApps.isIgnored((String) this.sessionState.element) || (!this.ignoredFlag.element && exclusions.isIgnored((String) this.sessionState.element));
        if (this.excludedFlag.element) {
            this.sessionFlag.element = 0;
            this.timeTally.element = 0L;
            this.usageToken.element = 0;
        } else {
            this.sessionFlag.element = this.bubble.getBubbleState().getInt(1, "f_sf");
            // Ignored packages use today's overall usage, plus the package's active duration when
            // it has a name and is not on the exclusion list; other packages use their own usage
            // time.
            if (this.ignoredFlag.element || ((CharSequence) this.sessionState.element).length() == 0) {
                long activeDuration = 0;
                CharSequence pkg = (CharSequence) this.sessionState.element;
                if (pkg != null && pkg.length() != 0 && !exclusions.isIgnored((String) this.sessionState.element)) {
                    activeDuration = instance.getCurrentSessionTime((String) this.sessionState.element);
                }
                // For example, an active duration of 2000 plus today's 60000 gives 62000.
                this.timeTally.element = activeDuration + UsageHistoryUtil.getTodayUsageTime(this.app);
                if (this.sessionFlag.element == 2) {
                    this.usageToken.element = UsageDb.getTodayUsage(this.app);
                }
            } else {
                this.timeTally.element = instance.getTotalUsageTime(this.app, (String) this.sessionState.element);
                if (this.sessionFlag.element == 2) {
                    // The app's summed count gains one when the package equals the service's
                    // lastPkg, so a sum of 4 becomes 5.
                    this.usageToken.element = UsageHistoryUtil.sumAppCount(this.app, (String) this.sessionState.element, System.currentTimeMillis()) + ((((String) this.sessionState.element).equals(instance.lastPackage) ? 1 : 0));
                }
            }
        }
        // This is read on every path, whatever the exclusion result.
        this.iconFlag.element = this.bubble.getBubbleState().getBoolean("f_ic", true);
        return Unit.INSTANCE;
    }
}
