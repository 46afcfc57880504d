/*
 * Mutable styling state for one item: background, color state and index, state code and enabled
 * flag.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public abstract class ItemStyle {
    public StateTarget stateHolder;
    public ColorDrawable background;
    public TaggedHolder3 colorState;
    public int colorIndex;
    public int state;
    public boolean enabled;
}
