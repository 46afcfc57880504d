/*
 * Exposes the value held in state as a view property of a Fragment. Because this class writes
 * nothing but the Unset marker into state, state is either its default null or that marker.
 * getValue therefore yields null until 躠 runs, and from then on it throws.
 */
package com.lorsaza.gphone.base.frg;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.EqualityUtil;
import unnamed.PropertyDelegate;
import unnamed.PropertyRef;

public final class OptionalFragmentBinder<T extends View> implements PropertyDelegate, DefaultLifecycleObserver {
    public FragmentBinder.Unset state;

    public OptionalFragmentBinder() {
        super();
    }

    @Override
    public Object getValue(Object ref, PropertyRef property) {
        Fragment thisRef = (Fragment)ref;
        FragmentBinder.Unset current = state;
        // Once 躠 has set the marker, this check is true and throw null raises a
        // NullPointerException instead of returning a value.
        if (current == FragmentBinder.Unset.INSTANCE) {
            throw null;
        }

        return (View)(Object)current;
    }

    @Override
    public void サ(LifecycleOwner owner) {
    }

    @Override
    public void 灠(LifecycleOwner owner) {
    }

    @Override
    public void 瓗(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void 纑(LifecycleOwner owner) {
    }

    @Override
    public void 躠(LifecycleOwner owner) {
        // The lifecycle is asked to run 灠 with this observer only when state holds a value other
        // than null and the marker; the marker is then stored unconditionally.
        if (state!=null&&!EqualityUtil.areEqual(state,FragmentBinder.Unset.INSTANCE)) {
            owner.getLifecycle().灠(this);
        }

        state = FragmentBinder.Unset.INSTANCE;
    }
}
