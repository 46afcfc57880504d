/*
 * Supplies the host activity's default view-model creation extras on demand, so a lazily built
 * view model gets activity-scoped extras; requireActivity throws if the fragment is not attached.
 */
package com.lorsaza.gphone.uninstaller.sleep.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasLambda extends Lambda implements Function0 {
  public final Fragment fragment;
  public CreationExtrasLambda(Fragment fragment) {
    super(0);

    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
  }
}
