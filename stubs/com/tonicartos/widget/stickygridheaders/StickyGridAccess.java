/*
 * Stand-in for the package-level members of StickyGridHeadersGridView that its copied
 * CheckForHeaderTap runnable (PriorityRunnable kind 11) uses: mTouchMode, mMotionHeaderPosition
 * (protected), mPendingCheckForLongPress (of the package-private CheckForHeaderLongPress type, whose
 * constructor is private and is built reflectively) and its rememberWindowAttachCount.
 */
package com.tonicartos.widget.stickygridheaders;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class StickyGridAccess {
    private StickyGridAccess() {
    }

    public static int touchMode(StickyGridHeadersGridView grid) {
        return grid.mTouchMode;
    }

    public static void setTouchMode(StickyGridHeadersGridView grid, int mode) {
        grid.mTouchMode = mode;
    }

    public static int motionHeaderPosition(StickyGridHeadersGridView grid) {
        return grid.mMotionHeaderPosition;
    }

    public static Runnable pendingLongPress(StickyGridHeadersGridView grid) {
        return grid.mPendingCheckForLongPress;
    }

    public static void createLongPress(StickyGridHeadersGridView grid) {
        try {
            Class<?> type = Class.forName("com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView$CheckForHeaderLongPress");
            Constructor<?> constructor = type.getDeclaredConstructor(StickyGridHeadersGridView.class);
            constructor.setAccessible(true);
            StickyGridHeadersGridView.class.getField("mPendingCheckForLongPress").set(grid, constructor.newInstance(grid));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CheckForHeaderLongPress", e);
        }
    }

    public static void rememberWindowAttachCount(Runnable pending) {
        try {
            Method method = pending.getClass().getMethod("rememberWindowAttachCount");
            method.setAccessible(true);
            method.invoke(pending);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("rememberWindowAttachCount", e);
        }
    }
}
