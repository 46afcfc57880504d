package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.activity.ComponentActivity;

import unnamed.LambdaBase;
import unnamed.NoArgFunction;

/**
 * Supplies the activity's default factory for view models scoped to this activity.
 */
public final class ActivityFactorySupplier extends LambdaBase implements NoArgFunction {
   public ActivityFactorySupplier(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object getResult() {
      return activity.getDefaultViewModelProviderFactory();
   }

   public final ComponentActivity activity;
}
