package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.lifecycle.Observer;

import unnamed.FunctionProvider;
import unnamed.ObjectChecks;
import unnamed.OneArgFunction;

/**
 * Equality and hash follow the wrapped function, so wrapping the same function twice yields the
 * same observer key.
 */
public final class LiveDataObserver implements Observer, FunctionProvider {
   public LiveDataObserver(OneArgFunction function) {
      this.function = function;
   }
   @Override
   public final boolean equals(Object that) {
      var result = false;
      if (that instanceof Observer && that instanceof FunctionProvider) {
         result = ObjectChecks.areEqual(this.getProvider(), ((FunctionProvider)that).getProvider());
      }
      return result;
   }
   @Override
   public final int hashCode() {
      return this.getProvider().hashCode();
   }
   @Override
   public final void onChanged(Object value) {
      // Forwards the raw value. OptionsMenuRefresher casts it to Integer.
      this.function.invoke(value);
   }
   @Override
   public final OneArgFunction getProvider() {
      return this.function;
   }
   public final OneArgFunction function;
}
