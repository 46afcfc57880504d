/*
 * Wraps a Fragment in a no-argument Kotlin function that returns its host activity's default
 * ViewModel creation extras, not the fragment's own.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
   public CreationExtrasSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // requireActivity throws IllegalStateException when the fragment is not attached, so invoke
      // must only run while it is.
      return fragment.requireActivity().getDefaultViewModelCreationExtras();
   }

   public final Fragment fragment;
}
