package com.lorsaza.gphone.uninstaller.sleep.ui;

import androidx.fragment.app.Fragment;

import unnamed.Function0;
import unnamed.LambdaBase;

/**
 * Supplies the activity's default factory, so the view model is created as an activity-level
 * instance.
 */
public final class ProviderFactoryLambda extends LambdaBase implements Function0 {
  public final Fragment fragment;
  public ProviderFactoryLambda(Fragment fragment) {
    super(0);

    this.fragment = fragment;
  }

  @Override
  public final Object getResult() {
    return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
  }
}
