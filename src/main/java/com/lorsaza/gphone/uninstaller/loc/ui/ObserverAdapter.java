package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.lifecycle.Observer;

import unnamed.FunctionProvider;
import unnamed.ObjectChecks;
import unnamed.OneArgFunction;

public final class ObserverAdapter implements Observer, FunctionProvider {
   public ObserverAdapter(ItemCountHandler function) {
      this.function = function;
   }
   /**
    * Equality and hash follow the wrapped function, so two adapters around the same handler count
    * as one observer.
    */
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
      // Kept consistent with equals: equal providers give equal hashes.
      return this.getProvider().hashCode();
   }
   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }
   @Override
   public final OneArgFunction getProvider() {
      return this.function;
   }
   public final OneArgFunction function;
}
