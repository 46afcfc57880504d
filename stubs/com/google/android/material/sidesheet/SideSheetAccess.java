/*
 * Stand-in for SideSheetBehavior's members its hide-animation listener uses (AnimatorDispatchListener
 * tag 14): setStateInternal (package-private) and the private sheet view reference (read by
 * reflection; null when it cannot be read).
 */
package com.google.android.material.sidesheet;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class SideSheetAccess {
    private SideSheetAccess() {
    }

    public static void setStateInternal(SideSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }

    public static WeakReference<?> viewRef(SideSheetBehavior<?> behavior) {
        try {
            Field field = SideSheetBehavior.class.getDeclaredField("viewRef");
            field.setAccessible(true);
            return (WeakReference<?>) field.get(behavior);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
