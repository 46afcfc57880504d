/*
 * Wraps a ComponentActivity in a no-argument Kotlin function that returns the activity's default
 * ViewModel creation extras each time it is called.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityCreationExtrasSupplier extends Lambda implements Function0 {
   public ActivityCreationExtrasSupplier(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Read fresh on every call rather than captured at construction.
      return activity.getDefaultViewModelCreationExtras();
   }

   public final ComponentActivity activity;
}
