/*
 * Exposes the value held in state as a view property of a DialogFragment. This class only ever
 * assigns the Unset marker to state, so state holds either its default null or that marker.
 * getValue returns null before 躠 has run and throws afterwards.
 */
package com.lorsaza.gphone.base.frg;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.EqualityUtil;
import unnamed.PropertyDelegate;
import unnamed.PropertyRef;

public final class OptionalDialogFragmentBinder<T extends View> implements PropertyDelegate, DefaultLifecycleObserver {
    public FragmentBinder.Unset state;

    @Override
    public Object getValue(Object ref, PropertyRef property) {
        DialogFragment thisRef = (DialogFragment)ref;
        FragmentBinder.Unset current = state;
        // throw null raises a NullPointerException, so any read made after 躠 has stored the marker
        // fails.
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
        // 灠 is called on the lifecycle only when state holds something other than null or the
        // marker; in every case the marker is stored afterwards.
        if (state!=null&&!EqualityUtil.areEqual(state,FragmentBinder.Unset.INSTANCE)) {
            owner.getLifecycle().灠(this);
        }

        state = FragmentBinder.Unset.INSTANCE;
    }
}
