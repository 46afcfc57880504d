/*
 * Supplies the host activity's ViewModelStore when invoked, so the lazily created view model lives
 * in the activity's store; requireActivity throws if detached.
 */
package com.lorsaza.gphone.uninstaller.sleep.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
  public final Fragment fragment;
  public ViewModelStoreLambda(Fragment fragment) {
    super(0);

    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return this.fragment.requireActivity().getViewModelStore();
  }
}
