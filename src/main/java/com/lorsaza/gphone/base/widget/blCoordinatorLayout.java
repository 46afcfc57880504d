/*
 * A CoordinatorLayout that catches IllegalArgumentException during layout and passes it to
 * PlaceUtils.reportError instead of rethrowing. On each nested pre-scroll it launches a
 * WidgetUpdateContinuation in a scope that is built lazily on first use. pendingViews is emptied
 * when the view is detached.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

import unnamed.BaseApplication;
import unnamed.CoroutineLauncher;
import unnamed.PlaceUtils;
import unnamed.WidgetUpdateContinuation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class blCoordinatorLayout extends CoordinatorLayout {
    public static final int DEFAULT_FLAG = 0;
    /**
     * The (main-thread) scope is created only when getM_cscope first asks for its value.
     */
    public final Lazy cscopeLazy = LazyKt.lazy(CoroutineScopeKt::MainScope);
    public final ArrayList<android.view.ViewTreeObserver.OnScrollChangedListener> pendingViews = new ArrayList<>();

    public blCoordinatorLayout(final Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public blCoordinatorLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private CoroutineScope getM_cscope() {
        return (CoroutineScope) cscopeLazy.getValue();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass detach, so the list holds no views after detachment.
        pendingViews.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
        } catch (IllegalArgumentException e) {
            final BaseApplication app = BaseApplication.instance;
            // The exception's text and the exception itself go to reportError, and layout returns
            // normally without rethrowing.
            PlaceUtils.reportError(e.toString(), e);
        }
    }

    @Override
    public final void onNestedPreScroll(final View target, final int dx, final int dy, final int[] consumed, final int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // Launched after the superclass has filled consumed; the same target, deltas, consumed
        // array and type are handed to the continuation.
        CoroutineLauncher.launch(getM_cscope(), Dispatchers.getMain(), 0,
                new WidgetUpdateContinuation(this, target, dx, dy, consumed, type, null), 2);
    }
}
