/*
 * Stand-in for the lazy-list scroll state's internals (Compose foundation LazyListState/PagerState, private)
 * that its onScroll (ContinuationDispatcher kind 24) reads: the pending scroll to be consumed, the measure
 * result (sourceProvider, a State of ScrollStep) and the remeasurement handle (symbol). Only Compose makes it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public abstract class LazyScrollState {
    /** scrollToBeConsumed: scroll taken from the gesture but not yet applied by a measure pass. */
    public float pendingScroll;
    public boolean isDragging;
    public boolean isReversed;
    /** State holding the last measure result (a ScrollStep). */
    public Object sourceProvider;
    /** The approach-layout measure result, when one is in use. */
    public ScrollStep current;
    /** Written after a scroll applied without remeasure (placementScopeInvalidator). */
    public MutableState completion;
    /** The remeasurement handle; null before the first layout. */
    public ComposeSymbol symbol;

    public abstract boolean hasNext();

    public abstract boolean hasPrevious();

    /** applyMeasureResult: takes over the shifted result. */
    public abstract void commitStep(ScrollStep step, boolean reversed, boolean visibleItemsStayedTheSame);

    /** Notifies the prefetch of the consumed delta against the given layout. */
    public abstract void applyScroll(float delta, ScrollStep step);

    /** The current measure result (layoutInfo). */
    public abstract ScrollStep currentStep();

    /** A measure result that can be shifted by a small delta without remeasuring. */
    public interface ScrollStep {
        /** copyWithScrollDeltaWithoutRemeasure: the shifted result, or null when a remeasure is needed. */
        ScrollStep stepAt(int delta, boolean updateAnimations);
    }

    /** Compose's Remeasurement: invalidate = forceRemeasure. */
    public interface ComposeSymbol {
        void invalidate();
    }
}
