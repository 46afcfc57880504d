package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.activity.ComponentActivity;

import unnamed.LambdaBase;
import unnamed.NoArgFunction;

/**
 * Activity-scoped store. The view model lives as long as this activity's store.
 */
public final class ActivityStoreSupplier extends LambdaBase implements NoArgFunction {
   public ActivityStoreSupplier(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object getResult() {
      return activity.getViewModelStore();
   }

   public final ComponentActivity activity;
}
