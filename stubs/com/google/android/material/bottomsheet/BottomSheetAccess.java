/*
 * Stand-in for BottomSheetBehavior's package-private members its hide-animation listener uses
 * (AnimatorDispatchListener tag 4): setStateInternal and the sheet view reference.
 */
package com.google.android.material.bottomsheet;

import java.lang.ref.WeakReference;

public final class BottomSheetAccess {
    private BottomSheetAccess() {
    }

    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }

    public static WeakReference<?> viewRef(BottomSheetBehavior<?> behavior) {
        return behavior.viewRef;
    }
}
