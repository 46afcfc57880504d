/*
 * Wraps two LinearLayoutManager operations so that an IndexOutOfBoundsException or
 * NullPointerException thrown inside them is reported (BaseApplication.reportCrash) with the
 * current thread instead of propagating. Every other exception type still propagates. The two constructors
 * only forward to the superclass.
 */
package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseApplication;

public class blLinearLayoutManager extends LinearLayoutManager {
    public blLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Inconsistency errors from the RecyclerView are reported instead of crashing the app.
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
            // Returning here keeps the catch blocks for the failure path only; after a caught
            // exception the method ends without completing the layout pass.
            return;
        } catch (IndexOutOfBoundsException e) {
            BaseApplication.reportCrash(Thread.currentThread(), e, false);
        } catch (NullPointerException e) {
            BaseApplication.reportCrash(Thread.currentThread(), e, false);
        }
    }

    /**
     * Guards vertical scrolling the same way; on success its result is passed through unchanged.
     */
    @Override
    public final int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(delta, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            BaseApplication.reportCrash(Thread.currentThread(), e, false);
        } catch (NullPointerException e) {
            BaseApplication.reportCrash(Thread.currentThread(), e, false);
        }
        // Reached only after one of the two caught exceptions, so the caller gets 0 instead of a
        // crash.
        return 0;
    }

    /** LinearLayoutManager keeps no context, so none is needed here. */
    public blLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
