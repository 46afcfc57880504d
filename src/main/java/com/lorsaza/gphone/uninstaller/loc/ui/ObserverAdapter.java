/*
 * Adapts an ItemCountHandler to the lifecycle Observer interface, so each observed value reaches
 * the handler and starts its load. Equality and hash code follow the wrapped handler, so an
 * adapter compares equal to any FunctionAdapter observer around the same handler.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OneArgFunction;

public final class ObserverAdapter implements Observer, FunctionAdapter {
   public ObserverAdapter(ItemCountHandler function) {
      this.function = function;
   }
   @Override
   public final boolean equals(Object that) {
      var result = false;
      if (that instanceof Observer && that instanceof FunctionAdapter) {
         result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)that).getFunctionDelegate());
      }
      return result;
   }
   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
   @Override
   public final void onChanged(Object value) {
      // ItemCountHandler casts the value to Integer, so every observed value must be an Integer or
      // a ClassCastException is thrown.
      this.function.invoke(value);
   }
   @Override
   public final OneArgFunction getFunctionDelegate() {
      return this.function;
   }
   /**
    * Typed as the general function interface, but the constructor only ever stores an
    * ItemCountHandler.
    */
   public final OneArgFunction function;
}
