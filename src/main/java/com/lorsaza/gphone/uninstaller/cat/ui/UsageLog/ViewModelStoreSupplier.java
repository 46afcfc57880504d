/*
 * Gives the view-model lazy the host activity's ViewModelStore, which scopes the fragment's view
 * model to the activity; invoke throws if the fragment is not attached.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.fragment.app.Fragment;

import unnamed.FunctionBase;
import unnamed.Producer;

public final class ViewModelStoreSupplier extends FunctionBase implements Producer {

    public final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
