package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.NoArgFunction;

/**
 * Takes the activity's default creation extras, matching the activity-scoped store and factory.
 */
public final class CreationExtrasSupplier extends LambdaBase implements NoArgFunction {
   public CreationExtrasSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object getResult() {
      return fragment.requireActivity().getDefaultViewModelCreationExtras();
   }

   public final Fragment fragment;
}
