/*
 * ViewModel holding one boolean flag built from a SavedStateHandle, a default of false and the key
 * EditListFragment.TRANSITION_NAME, and reached through a delegate bound to a static property
 * descriptor.
 */
package com.lorsaza.gphone.uninstaller.setup;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import unnamed.CommonUtils;
import unnamed.KProperty;
import unnamed.ReflectedMember;
import unnamed.ValueDispatcher;

public class SharedElemTransViewModel extends ViewModel {
    public static final KProperty<Object>[] properties;
    public final ValueDispatcher sharedElemTransEnabled$delegate;

    static {
        // One descriptor per delegated property; the getter signature ending in Z marks a boolean
        // return.
        KProperty[] props = new KProperty[1];
        ReflectedMember property = new ReflectedMember(SharedElemTransViewModel.class, "m_bSharedElemTransEnabled",
                "getM_bSharedElemTransEnabled$AppUsage_freeRelease()Z");
        props[0] = property;
        properties = props;
    }

    public SharedElemTransViewModel(SavedStateHandle handle) {
        // The static block has filled properties before any constructor runs, so properties[0] is
        // set here.
        this.sharedElemTransEnabled$delegate = (ValueDispatcher) CommonUtils.newSavedStateProperty(handle, Boolean.FALSE, EditListFragment.TRANSITION_NAME).provideDelegate(this, properties[0]);
    }
}
