package com.lorsaza.gphone.uninstaller.sleep.ui;

import androidx.fragment.app.Fragment;

import unnamed.Function0;
import unnamed.LambdaBase;

/**
 * Uses the activity's store, so the view model survives fragment recreation and is shared across
 * fragments.
 */
public final class ViewModelStoreLambda extends LambdaBase implements Function0 {
  public final Fragment fragment;
  public ViewModelStoreLambda(Fragment fragment) {
    super(0);

    this.fragment = fragment;
  }

  @Override
  public final Object getResult() {
    return this.fragment.requireActivity().getViewModelStore();
  }
}
