/*
 * Stand-in for the library-internal members of ScrimInsetsFrameLayout / NavigationView /
 * NavigationMenuPresenter that the copied NavigationView insets listener (Dispatcher's default
 * onApplyWindowInsets kind) reads: the insets rect and foreground (package-private), the view's
 * private presenter and the presenter's private paddingTopDefault / menuView (read reflectively).
 */
package com.google.android.material.internal;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;

public final class ScrimInsetsAccess {
    private ScrimInsetsAccess() {
    }

    public static Rect insets(ScrimInsetsFrameLayout layout) {
        return layout.insets;
    }

    public static void setInsets(ScrimInsetsFrameLayout layout, Rect insets) {
        layout.insets = insets;
    }

    public static Drawable insetForeground(ScrimInsetsFrameLayout layout) {
        return layout.insetForeground;
    }

    public static NavigationMenuPresenter presenter(NavigationView view) {
        return (NavigationMenuPresenter) read(NavigationView.class, "presenter", view);
    }

    public static int paddingTopDefault(NavigationMenuPresenter presenter) {
        return (Integer) read(NavigationMenuPresenter.class, "paddingTopDefault", presenter);
    }

    public static void setPaddingTopDefault(NavigationMenuPresenter presenter, int padding) {
        write(NavigationMenuPresenter.class, "paddingTopDefault", presenter, padding);
    }

    public static LinearLayout headerLayout(NavigationMenuPresenter presenter) {
        return presenter.headerLayout;
    }

    /** applyTopInset of older material versions: the menu sits behind the status bar. */
    public static boolean isBehindStatusBar(NavigationMenuPresenter presenter) {
        return presenter.isBehindStatusBar;
    }

    public static View menuView(NavigationMenuPresenter presenter) {
        return (View) read(NavigationMenuPresenter.class, "menuView", presenter);
    }

    private static Object read(Class<?> owner, String name, Object target) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static void write(Class<?> owner, String name, Object target, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
