/*
 * Reads the check listener a Chip keeps for its app (material Chip's private onCheckedChangeListener,
 * the one its own checked-change lambda forwards to: CheckedChangeDispatcher2 kind 0 is that lambda).
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.lang.reflect.Field;

public final class ChipListeners {
    private ChipListeners() {
    }

    /** The listener set with setOnCheckedChangeListener, or null. */
    public static CompoundButton.OnCheckedChangeListener checkedListener(Chip chip) {
        try {
            Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Chip has no onCheckedChangeListener field", e);
        }
    }
}
