package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.activity.ComponentActivity;

import unnamed.LambdaBase;
import unnamed.NoArgFunction;

/**
 * Activity-scoped counterpart of CreationExtrasSupplier, for view models owned by the activity
 * itself.
 */
public final class ActivityCreationExtrasSupplier extends LambdaBase implements NoArgFunction {
   public ActivityCreationExtrasSupplier(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object getResult() {
      return activity.getDefaultViewModelCreationExtras();
   }

   public final ComponentActivity activity;
}
