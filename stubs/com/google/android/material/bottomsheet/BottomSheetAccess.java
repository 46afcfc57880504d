/*
 * Stand-in for BottomSheetBehavior's package-private members its hide-animation listener uses
 * (AnimatorDispatchListener tag 4): setStateInternal and the sheet view reference; and its private
 * callback list, which BottomSheetDialog's copied insets listener (Dispatcher kind 8) fills;
 * and the private inset fields and updatePeekHeight that its copied window-insets listener
 * (BillingCallbackWrapper.onApplyWindowInsets) reads and writes.
 */
package com.google.android.material.bottomsheet;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

public final class BottomSheetAccess {
    private BottomSheetAccess() {
    }

    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }

    public static WeakReference<?> viewRef(BottomSheetBehavior<?> behavior) {
        return behavior.viewRef;
    }

    public static ArrayList callbacks(BottomSheetBehavior<?> behavior) {
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("callbacks");
            field.setAccessible(true);
            return (ArrayList) field.get(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("callbacks", e);
        }
    }

    public static int getInt(BottomSheetBehavior<?> behavior, String name) {
        try {
            return field(name).getInt(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    public static boolean getFlag(BottomSheetBehavior<?> behavior, String name) {
        try {
            return field(name).getBoolean(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    public static void setInt(BottomSheetBehavior<?> behavior, String name, int value) {
        try {
            field(name).setInt(behavior, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    public static void updatePeekHeight(BottomSheetBehavior<?> behavior, boolean animate) {
        try {
            java.lang.reflect.Method method = BottomSheetBehavior.class.getDeclaredMethod("updatePeekHeight", boolean.class);
            method.setAccessible(true);
            method.invoke(behavior, animate);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("updatePeekHeight", e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = BottomSheetBehavior.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
