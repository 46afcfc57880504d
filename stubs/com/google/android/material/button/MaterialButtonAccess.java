/*
 * Stand-in for MaterialButton's private width-animation state that its copied animation-end task
 * (TaskRunnable kind 24, recoverOriginalLayoutParams) reads and resets: originalLayoutParams and
 * originalWidth (read and written reflectively), and the CHECKABLE_STATE_SET constant.
 */
package com.google.android.material.button;

import android.widget.LinearLayout;

import java.lang.reflect.Field;

public final class MaterialButtonAccess {
    public static final int[] CHECKABLE_STATE_SET = {android.R.attr.state_checkable};

    private MaterialButtonAccess() {
    }

    public static LinearLayout.LayoutParams originalLayoutParams(MaterialButton button) {
        return (LinearLayout.LayoutParams) get(button, "originalLayoutParams");
    }

    public static void setOriginalLayoutParams(MaterialButton button, LinearLayout.LayoutParams params) {
        set(button, "originalLayoutParams", params);
    }

    public static void setOriginalWidth(MaterialButton button, float width) {
        set(button, "originalWidth", width);
    }

    private static Object get(MaterialButton button, String name) {
        try {
            Field field = MaterialButton.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(button);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static void set(MaterialButton button, String name, Object value) {
        try {
            Field field = MaterialButton.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(button, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
