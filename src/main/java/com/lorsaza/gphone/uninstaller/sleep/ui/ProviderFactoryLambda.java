/*
 * Supplies the host activity's default view-model provider factory when invoked, so the view model
 * is created as an activity-scoped instance; requireActivity throws if detached.
 */
package com.lorsaza.gphone.uninstaller.sleep.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderFactoryLambda extends Lambda implements Function0 {
  public final Fragment fragment;
  public ProviderFactoryLambda(Fragment fragment) {
    super(0);

    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
  }
}
