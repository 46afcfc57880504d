/*
 * Helpers of the base windows. FragmentHandler: a main-thread Handler bound to a fragment; it hands
 * messages to onHandleMessage only while the fragment is attached, and clear() drops its pending
 * messages and the fragment.
 */
package com.lorsaza.gphone.base.wnd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public abstract class blBaseWnd {
    private blBaseWnd() {
    }

    public abstract static class FragmentHandler extends Handler {
        private WeakReference<Fragment> fragmentRef;
        /** When set, messages are dropped once the fragment has left its activity. */
        public final boolean attachedOnly;

        public FragmentHandler(Fragment fragment, boolean attachedOnly) {
            super(Looper.getMainLooper());
            this.fragmentRef = new WeakReference<>(fragment);
            this.attachedOnly = attachedOnly;
        }

        /** The fragment, or null once it is gone (or detached, with attachedOnly). */
        public Fragment getFragment() {
            final WeakReference<Fragment> ref = fragmentRef;
            final Fragment fragment = ref != null ? ref.get() : null;
            if (fragment == null || (attachedOnly && !fragment.isAdded())) {
                return null;
            }
            return fragment;
        }

        public FragmentActivity getActivity() {
            final Fragment fragment = getFragment();
            return fragment != null ? fragment.getActivity() : null;
        }

        /** Drops pending messages and forgets the fragment. */
        public void clear() {
            removeCallbacksAndMessages(null);
            fragmentRef = null;
        }

        @Override
        public final void handleMessage(Message msg) {
            if (getFragment() != null) {
                onHandleMessage(msg);
            }
        }

        public abstract void onHandleMessage(Message msg);
    }
}
