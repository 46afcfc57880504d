package com.lorsaza.gphone.uninstaller.sleep.ui;

import androidx.fragment.app.Fragment;

import unnamed.Function0;
import unnamed.LambdaBase;

/**
 * Supplies the activity's creation extras, matching the activity-scoped store and factory.
 */
public final class CreationExtrasLambda extends LambdaBase implements Function0 {
  public final Fragment fragment;
  public CreationExtrasLambda(Fragment fragment) {
    super(0);

    this.fragment = fragment;
  }

  @Override
  public final Object getResult() {
    return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
  }
}
