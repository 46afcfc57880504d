/*
 * Adapts a one-argument function to the lifecycle Observer interface, passing each onChanged value
 * straight to it. Equality and hash code follow the wrapped function, so two adapters around the
 * same function count as the same observer.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OneArgFunction;

public final class LiveDataObserver implements Observer, FunctionAdapter {
   public LiveDataObserver(OneArgFunction function) {
      this.function = function;
   }
   @Override
   public final boolean equals(Object that) {
      var result = false;
      // Only an object that is both an Observer and a FunctionAdapter can match; anything else,
      // including null, yields false.
      if (that instanceof Observer && that instanceof FunctionAdapter) {
         result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)that).getFunctionDelegate());
      }
      return result;
   }
   @Override
   public final int hashCode() {
      // Kept in step with equals, since both rest on the wrapped function.
      return this.getFunctionDelegate().hashCode();
   }
   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }
   @Override
   public final OneArgFunction getFunctionDelegate() {
      return this.function;
   }
   public final OneArgFunction function;
}
