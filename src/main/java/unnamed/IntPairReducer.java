/*
 * Callback reducing two ints, given a ColorScheme2, to one int.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface IntPairReducer {
    int combine(int i, int i2, LayoutDirection listFormatter);
}
