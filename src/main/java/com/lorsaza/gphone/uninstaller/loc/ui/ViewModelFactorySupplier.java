/*
 * Wraps a Fragment in a no-argument Kotlin function that returns its host activity's default
 * ViewModel provider factory, not the fragment's own.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
   public ViewModelFactorySupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // requireActivity throws IllegalStateException when the fragment is detached, so call only
      // while it is attached.
      return fragment.requireActivity().getDefaultViewModelProviderFactory();
   }

   public final Fragment fragment;
}
