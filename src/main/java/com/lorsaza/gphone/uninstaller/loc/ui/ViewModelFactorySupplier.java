package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.NoArgFunction;

/**
 * Resolved lazily. requireActivity() throws if the fragment is not attached when the view model is
 * first read.
 */
public final class ViewModelFactorySupplier extends LambdaBase implements NoArgFunction {
   public ViewModelFactorySupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object getResult() {
      return fragment.requireActivity().getDefaultViewModelProviderFactory();
   }

   public final Fragment fragment;
}
