/*
 * Wraps a ComponentActivity in a no-argument Kotlin function that returns the activity's
 * ViewModelStore, so ViewModels are scoped to that activity.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityStoreSupplier extends Lambda implements Function0 {
   public ActivityStoreSupplier(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Fetched on each call rather than stored at construction.
      return activity.getViewModelStore();
   }

   public final ComponentActivity activity;
}
