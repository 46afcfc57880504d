/*
 * Wraps a ComponentActivity in a no-argument Kotlin function that returns the activity's default
 * ViewModel provider factory each time it is called.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityFactorySupplier extends Lambda implements Function0 {
   public ActivityFactorySupplier(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Looked up again on every call, never cached here.
      return activity.getDefaultViewModelProviderFactory();
   }

   public final ComponentActivity activity;
}
