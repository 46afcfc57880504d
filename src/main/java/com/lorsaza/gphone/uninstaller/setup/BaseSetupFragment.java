/*
 * Base for the setup wizard pages, giving them access to the host AppSetupWnd's buttons and step
 * state, which live in its StepDetailHandler view model. Every helper does nothing when the page
 * is not hosted by AppSetupWnd. goNext lets only the three step fragments move the wizard forward.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.transition.platform.MaterialContainerTransform;

import unnamed.MenuFragmentBase;
import unnamed.TransitionCallback;

public class BaseSetupFragment extends MenuFragmentBase {
   /**
    * Bundle key made of the class name and a suffix.
    */
   public static final String STATE_KEY = BaseSetupFragment.class.getName().concat(".se");
   public boolean canSkip() {
      return false;
   }

   /**
    * The wizard window hosting this page (the Compose AppSetupWnd), or null. Its buttons and step
    * live in the window's StepDetailHandler, which the page helpers below write to.
    */
   public final AppSetupWnd findWizardHost() {
      FragmentActivity act = this.getActivity();
      return act instanceof AppSetupWnd ? (AppSetupWnd)act : null;
   }

   public final void setPositiveAction(String text) {
      AppSetupWnd wnd = this.findWizardHost();
      if (wnd != null) {
         wnd.getViewModel().buttonLabel.setValue(text);
      }
   }

   /** Container transform for the page; window is the host window its start prepares. */
   public final void applyContainerTransition(Window window) {
      MaterialContainerTransform transform = new MaterialContainerTransform();
      transform.setDuration(this.getResources().getInteger(android.R.integer.config_mediumAnimTime));
      // Fully transparent scrim; the incoming page fades through.
      transform.setScrimColor(16777215);
      transform.setFadeMode(MaterialContainerTransform.FADE_MODE_THROUGH);
      transform.addListener(new TransitionCallback(window, (byte) 1));
      this.setSharedElementEnterTransition(transform);
   }

   public final void setNextButtonEnabled(boolean enabled) {
      AppSetupWnd wnd = this.findWizardHost();
      if (wnd != null) {
         wnd.getViewModel().buttonEnabled.setValue(enabled);
      }
   }

   /** Moves the wizard on to the next unmet requirement (or the summary when none is left). */
   public final void goNext() {
      AppSetupWnd wnd = this.findWizardHost();
      if (wnd != null) {
         Class cls = this.getClass();
         // Only these three step classes can advance. Other subclasses calling this do nothing.
         if (cls.equals(BuildPkgTblFragment.class) || cls.equals(RequestPermissionsFragment.class) || cls.equals(RestoreUsageFragment.class)) {
            wnd.getViewModel().handleMissingStep(this.requireContext());
         }
      }
   }

   public final void setNegativeAction(String text, boolean show) {
      AppSetupWnd wnd = this.findWizardHost();
      if (wnd != null) {
         wnd.getViewModel().extraButtonLabel.setValue(show ? text : null);
      }
   }

   /**
    * The wizard's Next pressed on this page: true when the page started its own work (and stays),
    * false when it had nothing to do.
    */
   public boolean proceed() {
      return false;
   }

   /** Back pressed on this page: true when the page handled it. */
   public boolean goBack() {
      return false;
   }

   public boolean isSkippable() {
      return false;
   }
}
