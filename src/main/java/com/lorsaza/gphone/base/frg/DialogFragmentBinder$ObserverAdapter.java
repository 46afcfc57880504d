/*
 * Adapts a one-argument function to the lifecycle Observer interface, so each value handed to 躠
 * goes straight to that function. Equality and hash code follow the wrapped function, so two
 * adapters built around equal functions count as one observer in any collection that finds
 * observers by equals.
 */
package com.lorsaza.gphone.base.frg;

import androidx.lifecycle.Observer;

import unnamed.DialogBinderObserverFunction;
import unnamed.EqualityUtil;
import unnamed.FunctionHolder;
import unnamed.OneArgFunction;

public final class DialogFragmentBinder$ObserverAdapter implements Observer, FunctionHolder {
      public final OneArgFunction delegate;

      public DialogFragmentBinder$ObserverAdapter(DialogBinderObserverFunction delegate) {
          super();
          this. delegate = delegate;
      }

      @Override
      public final void 躠(Object p) {
          delegate.invoke(p);
      }

      @Override
      public OneArgFunction getFunction() {
          return delegate;
      }

      @Override
      public boolean equals(Object other) {
          if ((other instanceof Observer)) {
              if ((other instanceof FunctionHolder)) {
                  boolean sameFunction = EqualityUtil.areEqual(this.delegate, ((FunctionHolder)other).getFunction());
                  return sameFunction;
              }
          }

          return false;
      }

      @Override
      public int hashCode() {
          return this. delegate.hashCode();
      }
}
