/*
 * Mutable item state with a count and expanded and enabled flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class ToggleState extends BaseItemState {
    public int count;
    public boolean expanded;
    public boolean enabled;

    /** The on/off setting ContentLambda's toggle summary shows: the high-usage bubble ("bubble_enable"). */
    public static State<?> observe(Composer composer) {
        return HighUsageSettings.bubbleEnableState(composer);
    }
}
