/*
 * Lazily builds a view for a DialogFragment through the supplied factory and caches it until the
 * lifecycle callback 躠 clears the cache. Before the first build, getValue registers either the
 * binder itself or an observer adapter wrapping it with the fragment. 躠 then calls 灠 on the
 * owner's lifecycle with this binder and restores the Unset marker, so the next read builds a new
 * view.
 */
package com.lorsaza.gphone.base.frg;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.DialogBinderObserverFunction;
import unnamed.DialogViewFactory;
import unnamed.OneArgFunction;
import unnamed.PropertyDelegate;
import unnamed.PropertyRef;

public final class DialogFragmentBinder<T extends View> implements PropertyDelegate, DefaultLifecycleObserver {
    public final OneArgFunction<DialogFragment,T> viewFactory;
    public Object cachedView;

    public DialogFragmentBinder(final DialogViewFactory onCreateView) {
        super();
        // The factory must also implement OneArgFunction, or this cast throws ClassCastException
        // while the binder is being constructed.
        viewFactory = (OneArgFunction)onCreateView;
        cachedView = FragmentBinder.Unset.INSTANCE;
    }

    @Override
    public Object getValue(Object ref, PropertyRef property) {
        final Fragment fragment = (DialogFragment)ref;
        // The Unset marker is compared by identity instead of checking for null, so a factory that
        // returns null has that null cached and is not called again.
        if (cachedView == FragmentBinder.Unset.INSTANCE) {
            // Which of the two registration paths runs depends only on whether fragment.蠿 is null
            // at the first read.
            if (fragment.蠿 == null)
                fragment.齫.纑(this);
            else {
                fragment.鰼.瓗(fragment,
                        new DialogFragmentBinder$ObserverAdapter(new DialogBinderObserverFunction(this)));
            }
            cachedView = viewFactory.invoke(fragment);
        }

        return (View)cachedView;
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
        owner.getLifecycle().灠(this);
        cachedView = FragmentBinder.Unset.INSTANCE;
    }
}
