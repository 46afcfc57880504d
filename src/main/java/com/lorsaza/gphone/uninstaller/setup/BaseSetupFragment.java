/*
 * Base for the setup wizard pages, giving them access to the host AppSetupWnd's buttons and step
 * state. findWizardHost tries a fragment reference first and falls back to the FragmentActivity,
 * returning whichever is a WizardHost. Every helper does nothing when no host is found. The button
 * helpers also wait until the host's topView is set in its onCreate. advanceStep lets only the
 * three step fragments move the view model forward.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.transition.platform.MaterialContainerTransform;

import unnamed.Callback;
import unnamed.MenuFragmentBase;
import unnamed.TransitionCallback;
import unnamed.WizardHost;

public class BaseSetupFragment extends MenuFragmentBase {
   /**
    * Bundle key made of the class name and a suffix.
    */
   public static final String STATE_KEY = BaseSetupFragment.class.getName().concat(".se");
   public boolean canSkip() {
      return false;
   }

   public final WizardHost findWizardHost() {
      Fragment frg = this.ك;
      if (frg instanceof WizardHost) {
         return (WizardHost)frg;
      } else {
         FragmentActivity act = this.鼘();
         return act instanceof WizardHost ? (WizardHost)act : null;
      }
   }

   public final void setNextText(String text) {
      WizardHost host = this.findWizardHost();
      if (host != null) {
         // Any host found is cast to AppSetupWnd, so the host must be that class.
         AppSetupWnd wnd = (AppSetupWnd)host;
         // A null topView means the host's onCreate has not run yet, so its buttons are left
         // alone.
         if (wnd.topView != null) {
            ((Button)wnd.nextButton.getValue()).setText((CharSequence)text);
         }
      }
   }

   public final void applyContainerTransition(Callback cb) {
      MaterialContainerTransform transform = new MaterialContainerTransform();
      transform.setDuration(this.getResources().getInteger(android.R.integer.config_mediumAnimTime));
      transform.ア = 16777215;
      transform.灒 = 3;
      transform.addListener(new TransitionCallback(1, cb));
      this.蘶(transform);
   }

   public final void setNextEnabled(boolean enabled) {
      WizardHost host = this.findWizardHost();
      if (host != null) {
         AppSetupWnd wnd = (AppSetupWnd)host;
         if (wnd.topView != null) {
            ((Button)wnd.nextButton.getValue()).setEnabled(enabled);
         }
      }
   }

   public final void advanceStep() {
      WizardHost host = this.findWizardHost();
      if (host != null) {
         Class cls = this.getClass();
         AppSetupWnd wnd = (AppSetupWnd)host;
         // Only these three step classes can advance. Other subclasses calling this do nothing,
         // and the false result advance returns at the last step is ignored.
         if (cls.equals(BuildPkgTblFragment.class) || cls.equals(RequestPermissionsFragment.class) || cls.equals(RestoreUsageFragment.class)) {
            ((AppSetupWnd.SetupViewModel)wnd.viewModel.getValue()).advance();
         }
      }
   }

   public final void setExtraButton(String text, boolean show) {
      WizardHost host = this.findWizardHost();
      if (host != null) {
         AppSetupWnd wnd = (AppSetupWnd)host;
         if (wnd.topView != null) {
            ((Button)wnd.extraButton.getValue()).setText((CharSequence)text);
            ((Button)wnd.extraButton.getValue()).setVisibility(show ? View.VISIBLE : View.GONE);
         }
      }
   }

   public boolean isSkippable() {
      return false;
   }
}
