/*
 * Wraps a Fragment in a no-argument Kotlin function that returns its host activity's
 * ViewModelStore, scoping ViewModels to the activity.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
   public ViewModelStoreSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // requireActivity throws IllegalStateException if the fragment is not attached at call time.
      return fragment.requireActivity().getViewModelStore();
   }

   public final Fragment fragment;
}
