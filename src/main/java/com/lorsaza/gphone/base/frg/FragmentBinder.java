/*
 * Lazily builds a view for a Fragment through the supplied factory and keeps it until the
 * lifecycle callback 躠 resets the cache. On the first read, getValue passes the fragment and an
 * observer adapter wrapping this binder to fragment.鰼.瓗, then calls the factory. 躠 calls 灠 on the
 * owner's lifecycle with this binder and stores the Unset marker again.
 */
package com.lorsaza.gphone.base.frg;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.FragmentBinderObserverFunction;
import unnamed.FragmentViewFactory;
import unnamed.OneArgFunction;
import unnamed.PropertyDelegate;
import unnamed.PropertyRef;

public final class FragmentBinder<T extends View> implements PropertyDelegate, DefaultLifecycleObserver {
    public final OneArgFunction<Fragment,T> viewFactory;
    public Object cachedView;

    public FragmentBinder(final FragmentViewFactory onCreateView) {
        super();
        // The cast requires the factory to implement OneArgFunction as well; otherwise
        // construction fails with ClassCastException.
        this.viewFactory = (OneArgFunction)onCreateView;
        cachedView = Unset.INSTANCE;
    }

    @Override
    public Object getValue(final Object ref, final PropertyRef property) {
        final Fragment fragment = (Fragment)ref;

        // A null factory result is cached like any other value, because only the Unset marker
        // triggers a rebuild.
        if (cachedView == Unset.INSTANCE) {
            fragment.鰼.瓗(fragment,
                    new FragmentBinder$ObserverAdapter(new FragmentBinderObserverFunction(this)));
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
        cachedView = Unset.INSTANCE;
    }

    /** Marker for "no view bound yet". */
    public static final class Unset {
        /**
         * The marker that the binders compare against by reference; a separately created Unset
         * would not match the == checks in getValue.
         */
        public static final Unset INSTANCE = new Unset();
    }
}
