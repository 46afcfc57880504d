/*
 * Click handler for the setup window's navigation button, with two modes that differ only in which
 * fragment check blocks the click. It looks up the current setup fragment and calls advance on the
 * step state. If advance returns false, it disables the button, turns on app usage when the V2
 * setting is off, reports success and closes the window.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import com.lorsaza.gphone.uninstaller.setup.BaseSetupFragment;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class SetupNavClickListener implements View.OnClickListener {
  public final int mode;
  public final AppSetupWnd setupWnd;

  public SetupNavClickListener(AppSetupWnd appSetupWnd, int i) {
    this.mode = i;
    this.setupWnd = appSetupWnd;
  }

  @Override
  public final void onClick(View view) {
    int i = this.mode;
    AppSetupWnd appSetupWnd = this.setupWnd;
    switch (i) {
      case 0: {
        i = AppSetupWnd.DEFAULT_FLAGS;
        Fragment fragment =
            appSetupWnd.getSupportFragmentManager().findFragmentById(R.id.content_panel);
        BaseSetupFragment setupFragment = null;
        if (fragment instanceof BaseSetupFragment) {
          setupFragment = (BaseSetupFragment) fragment;
        }
        // Mode 0 does nothing when the content panel holds no BaseSetupFragment or when that
        // fragment's canSkip is true.
        if (setupFragment == null || setupFragment.canSkip()) {
          return;
        }
        // A true return from advance ends the click here; only false disables the view and
        // finishes.
        if (!((AppSetupWnd.StepState) appSetupWnd.stepState.getValue()).advance()) {
            view.setEnabled(false);
            if (!PrefWnd.isAppUsageV2Enabled()) {
                PrefWnd.setAppUsageEnabled(appSetupWnd, true, false);
            }
            // -1 equals RESULT_OK, the same code the default branch sets.
            appSetupWnd.setResult(-1);
            appSetupWnd.finish();
        }
        return;
      }
      default: {
        i = AppSetupWnd.DEFAULT_FLAGS;
        Fragment fragment =
            appSetupWnd.getSupportFragmentManager().findFragmentById(R.id.content_panel);
        BaseSetupFragment setupFragment = null;
        if (fragment instanceof BaseSetupFragment) {
          setupFragment = (BaseSetupFragment) fragment;
        }
        // The default mode uses isSkippable instead of canSkip as its blocking check.
        if (setupFragment == null || setupFragment.isSkippable()) {
          return;
        }
        if (!((AppSetupWnd.StepState) appSetupWnd.stepState.getValue()).advance()) {
            view.setEnabled(false);
            if (!PrefWnd.isAppUsageV2Enabled()) {
                PrefWnd.setAppUsageEnabled(appSetupWnd, true, false);
            }
            appSetupWnd.setResult(AppCompatActivity.RESULT_OK);
            appSetupWnd.finish();
        }
        return;
      }
    }
  }
}
