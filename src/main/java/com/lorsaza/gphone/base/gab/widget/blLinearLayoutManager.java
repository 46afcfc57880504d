/*
 * Wraps two LinearLayoutManager operations so that an IndexOutOfBoundsException or
 * NullPointerException thrown inside them goes to PlaceUtils reportException with the current
 * thread instead of propagating. Every other exception type still propagates. The two constructors
 * only forward to the superclass.
 */
package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseApplication;
import unnamed.PlaceUtils;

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
            BaseApplication contextImpl = BaseApplication.instance;
            PlaceUtils.getInstance().reportException(Thread.currentThread(), e);
        } catch (NullPointerException e) {
            BaseApplication contextImpl = BaseApplication.instance;
            PlaceUtils.getInstance().reportException(Thread.currentThread(), e);
        }
    }

    /**
     * Overrides the superclass method 鼶 with the same guard; on success its result is passed
     * through unchanged.
     */
    @Override
    public final int 鼶(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.鼶(delta, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            BaseApplication contextImpl = BaseApplication.instance;
            PlaceUtils.getInstance().reportException(Thread.currentThread(), e);
        } catch (NullPointerException e) {
            BaseApplication contextImpl = BaseApplication.instance;
            PlaceUtils.getInstance().reportException(Thread.currentThread(), e);
        }
        // Reached only after one of the two caught exceptions, so the caller gets 0 instead of a
        // crash.
        return 0;
    }

    public blLinearLayoutManager(int orientation) {
        super(orientation);
    }
}
