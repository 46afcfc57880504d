/*
 * Stand-in for FocusRingDrawable's private animation progress (interpolation), which its animator
 * listener sets to the end value on cancel (AnimatorDispatchListener tag 11); read by reflection,
 * nothing happens when the field cannot be written.
 */
package com.google.android.material.focus;

import java.lang.reflect.Field;

public final class FocusRingAccess {
    private FocusRingAccess() {
    }

    public static void setInterpolation(FocusRingDrawable drawable, float value) {
        try {
            Field field = FocusRingDrawable.class.getDeclaredField("interpolation");
            field.setAccessible(true);
            field.setFloat(drawable, value);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
