/*
 * Singleton of shared static state: a coroutine scope, a state holder and a flow over it, three
 * regular expressions, a cached Deferred2 and the last recorded timestamp. isInProgress combines
 * the cached Deferred2 with the timestamp, and progressPercent maps a step number to a percentage
 * from 0 to 100.
 */
package unnamed;

public final class ModelUsageUtil {
    public static final ModelUsageUtil INSTANCE;
    
    public static final CoroutineScopeHolder scope;
    
    public static final EventPublisher dispatcher;
    
    public static final DelegatingFlow2 repository;
    
    public static final RegexWrapper dataModelPattern;
    
    public static final RegexWrapper localAiPattern;
    
    public static final RegexWrapper parenthesisPattern;
    
    public static Deferred2 cachedState;
    
    public static volatile Long lastTimestamp;

    static {
        final ModelUsageUtil instance = new ModelUsageUtil();
        INSTANCE = instance;
        scope = eh2.鷫(MutableStateHolder.combine(JsonCodec2.newEmptyBuilder(), t41.癰));
        dispatcher = MutableStateHolder.of(DefaultValueHolder.INSTANCE);
        // Wraps the dispatcher holder, so the dispatcher must be assigned before this line.
        repository = new DelegatingFlow2(instance.dispatcher, null);
        // Captures the quoted value of a data-model attribute; data-model="x" yields x.
        RegexWrapper new1 = new RegexWrapper("data-model=\"([^\"]+)\"", (byte)1);
        dataModelPattern = new1;
        // Captures the text in parentheses after Local AI, while the next pattern captures any
        // parenthesized text.
        localAiPattern = new RegexWrapper("Local AI \\(([^)]+)\\)", (byte)1);
        parenthesisPattern = new RegexWrapper("\\(([^)]+)\\)", (byte)1);
    }
    
    public static boolean isInProgress(final Long timestamp) {
        final Deferred2 cachedState = ModelUsageUtil.cachedState;
        // A missing or inactive Deferred2 means nothing is in progress, whatever the timestamp.
        if (cachedState != null && cachedState.isActive() == true) {
            final Long lastTimestamp = ModelUsageUtil.lastTimestamp;
            long longValue;
            if (lastTimestamp != null) {
                longValue = lastTimestamp;
            }
            else {
                // A null last timestamp is treated as 0, so it matches only a timestamp on the
                // same day as 0.
                longValue = 0L;
            }
            // Only counts when the last run started on the same day
            if (DateUtil.startOfDay(longValue) == DateUtil.startOfDay(timestamp)) {
                return true;
            }
        }
        return false;
    }
    
    public static int progressPercent(final int step, final int totalSteps) {
        // Steps 1 to 5 map to fixed percentages, others to their share of the total
        if (step != 1) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        int percent;
                        if (step != 5) {
                            int divisor;
                            // Totals below 1 become 1 so there is no division by zero; step 7 of
                            // 10 gives 70, while step 7 with a total of 0 gives 700, which is
                            // clamped to 100.
                            if (totalSteps < 1) {
                                divisor = 1;
                            }
                            else {
                                divisor = totalSteps;
                            }
                            percent = (int)(step / (float)divisor * 100.0f);
                        }
                        else {
                            percent = 95;
                        }
                        return MathUtils.coerceIn(percent, 0, 100);
                    }
                    return MathUtils.coerceIn(80, 0, 100);
                }
                return MathUtils.coerceIn(55, 0, 100);
            }
            return MathUtils.coerceIn(35, 0, 100);
        }
        return MathUtils.coerceIn(15, 0, 100);
    }
}
