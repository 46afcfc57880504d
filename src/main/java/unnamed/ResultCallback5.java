/*
 * Runs one of several Function1 bodies, chosen by kind, each casting its argument and calling the
 * shared CloseBlock. Kind 0 passes the block's number to a FloatReceiver. Kinds 1 to 3 run the
 * block only for its effect and return Unit, while kinds 4 and 5 return the block's value. Any
 * other kind turns the value into progress semantics on a SemanticsReceiver.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

public final class ResultCallback5 implements Function1 {
    public final byte kind;
    public final CloseBlock action;

    public ResultCallback5(CloseBlock closeBlock, byte kind) {
        this.kind = kind;
        this.action = closeBlock;
    }

    @Override
    public final Object invoke(Object arg) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        CloseBlock closeBlock = this.action;
        switch (b) {
            case 0:
                FloatReceiver floatReceiver = (FloatReceiver) arg;
                Object value = closeBlock.invoke();
                // The block must yield a Number here, or the cast throws.
                floatReceiver.accept(((Number) value).floatValue());
                return unit;
            case 1:
                ActivityResult activityResult = (ActivityResult) arg;
                closeBlock.invoke();
                return unit;
            case 2:
                ActivityResult activityResult2 = (ActivityResult) arg;
                closeBlock.invoke();
                return unit;
            case 3:
                AdTracker adTracker = (AdTracker) arg;
                closeBlock.invoke();
                return unit;
            case 4:
                SqliteDb sqliteDb = (SqliteDb) arg;
                return closeBlock.invoke();
            case 5:
                Density density = (Density) arg;
                // Unlike kind 4, the value is cast to FloatEqualityUtils, so a value of another
                // type fails with ClassCastException.
                return (FloatEqualityUtils) closeBlock.invoke();
            default:
                SemanticsReceiver semanticsReceiver = (SemanticsReceiver) arg;
                Object object = closeBlock.invoke();
                // NaN counts as no progress; the result is clamped to [0, 1]
                object = Float.isNaN(((Number) object).floatValue()) ? null : object;
                Float f = (Float) object;
                // Examples: NaN becomes null and then 0, -0.3 is raised to 0 below, 1.7 is cut to
                // 1 on the next step, and 0.4 passes through unchanged.
                float progress = f != null ? f.floatValue() : 0.0f;
                if (progress < 0.0f) {
                    progress = 0.0f;
                }
                float clamped = progress > 1.0f ? 1.0f : progress;
                // The range is fixed at 0 to 1, which matches the clamp above.
                ProgressBarRangeInfo progressBarRangeInfo = new ProgressBarRangeInfo(clamped, new FloatRange(0.0f, 1.0f));
                ChartSeriesArray[] seriesArray = SeriesTable.SERIES;
                AccessibilityKey accessibilityKey = SemanticsKeys.PROGRESS;
                ChartSeriesArray chartSeriesArray = SeriesTable.SERIES[1];
                // getClass() throws NullPointerException for a null key before setProgress is
                // reached.
                accessibilityKey.getClass();
                semanticsReceiver.setProgress(accessibilityKey, progressBarRangeInfo);
                return unit;
        }
    }
}
