package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.NoArgFunction;

/**
 * Uses the activity's store, so the view model outlives this fragment and is shared with sibling
 * fragments.
 */
public final class ViewModelStoreSupplier extends LambdaBase implements NoArgFunction {
   public ViewModelStoreSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object getResult() {
      return fragment.requireActivity().getViewModelStore();
   }

   public final Fragment fragment;
}
