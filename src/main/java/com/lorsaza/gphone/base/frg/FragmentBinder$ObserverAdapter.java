/*
 * Wraps a one-argument function as a lifecycle Observer and forwards every value passed to 躠 to it
 * unchanged. equals and hashCode are both derived from the wrapped function, so separate adapters
 * around equal functions behave as the same observer wherever observers are matched by equality.
 */
package com.lorsaza.gphone.base.frg;

import androidx.lifecycle.Observer;

import unnamed.EqualityUtil;
import unnamed.FragmentBinderObserverFunction;
import unnamed.FunctionHolder;
import unnamed.OneArgFunction;

public final class FragmentBinder$ObserverAdapter implements Observer, FunctionHolder {
      public final OneArgFunction delegate;

      public FragmentBinder$ObserverAdapter(FragmentBinderObserverFunction delegate) {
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
