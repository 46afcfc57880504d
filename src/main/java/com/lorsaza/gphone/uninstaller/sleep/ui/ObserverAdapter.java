/*
 * Adapts a one-argument function to a LiveData Observer, passing each changed value to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package com.lorsaza.gphone.uninstaller.sleep.ui;

import androidx.lifecycle.Observer;

import unnamed.Function1;
import unnamed.HasProvider;
import unnamed.Objects2;

public final class ObserverAdapter implements Observer, HasProvider {
  public final Function1 function;
  public ObserverAdapter(SleepStateLambda function) {
    this.function = (Function1) function;
  }

  @Override
  public final boolean equals(Object other) {
    boolean equal;
    // Equal only to another Observer that also exposes a provider, and only if that provider
    // equals the wrapped function; null and any other object give false.
    if ((other instanceof Observer)) {
      if ((other instanceof HasProvider)) {
        equal = Objects2.areEqual(this.function, ((HasProvider) other).getProvider());
      } else {
        equal = false;
      }
    } else {
      equal = false;
    }
    return equal;
  }

  @Override
  public final int hashCode() {
    return this.function.hashCode();
  }

  @Override
  public final void onChanged(Object value) {
    this.function.invoke(value);
  }

  @Override
  public final Function1 getProvider() {
    return this.function;
  }
}
