/*
 * Small static helpers: a frame-clock lookup in a coroutine context, two modifier presets built
 * with TreeVisitors.applyDefaults, and a UTF-8 byte test.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public abstract class ComposeModifierKt
{
    public static final Object LOCK;

    public static final FrameClock getMonotonicFrameClock(final ScopeContext coroutineContext) {
        final FrameClock value;
        // A missing clock only logs a warning and yields null, so callers must handle null.
        if ((value = (FrameClock)coroutineContext.get(AlignmentKind.KEY)) != null) {
            return value;
        }
        ContinuationHelper.warn("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.");
        return null;
    }

    public static final Modifier resetModifier(final Modifier chainableStep) {
        return TreeVisitors.applyDefaults(chainableStep, 0.0f, 0.0f, null, true, 1044479);
    }

    public static boolean isNotTrailingByte(final byte b) {
        // Signed bytes -128..-65 are 0x80..0xBF, the UTF-8 continuation bytes; e.g. 0xC3 (-61)
        // returns true and 0xA9 (-87) returns false.
        return b > -65;
    }

    public static final Modifier applyModifier(final Modifier chainableStep, final Bounds bounds) {
        return TreeVisitors.applyDefaults(chainableStep, 0.0f, 0.0f, bounds, true, 1042431);
    }

    static {
        LOCK = new Object();
    }
}
