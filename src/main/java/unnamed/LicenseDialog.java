/*
 * Dialog offering to open the license screen. Opening it launches LicWnd and finishes the
 * activity. Declining runs any pending ad action and tries an interstitial. It cancels work for
 * the stored caller only when no ad appears.
 */
package unnamed;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

public final class LicenseDialog extends BaseDialogFragment {
   public static boolean shownOnce;
   public int caller = 2;

   public final void handleResult(boolean openLicense) {
      Constants activity = (Constants)this.getHostActivity();
      if (openLicense) {
         LicWnd.launch(activity);
         activity.finish();
         return;
      }

      AdInterstitialManager.Companion companion = AdInterstitialManager.Companion;
      PendingAdAction pendingAction = InterstitialAdController.pendingAction;
      if (pendingAction != null) {
         pendingAction.run();
      }

      // Continue only when no ad could be shown
      InterstitialAdController controller = InterstitialAdController.instance;
      // Example: with no controller or an unusable activity, cancellation always runs. Otherwise
      // it runs only when showAd returns false.
      if (controller != null && WindowUtil.isUsable(activity) ? !controller.showAd(activity, false, false) : true) {
         WorkCanceller.cancel(activity, this.caller);
      }
   }

   @Override
   public final Dialog createDialog(Bundle savedState) {
      shownOnce = true;
      // The button labels swap at random. Each ButtonListener gets the same swap flag plus its
      // kind, 0 for positive and 1 for negative.
      boolean swapButtons = AppBase.random.nextBoolean();
      return CrashReporter2.createThemeContext(this.requireHostContext()).setTitle(2131886513).setMessage(2131886512).prepare().setPositiveButton(swapButtons ? 2131886349 : 2131886290, new ButtonListener(this, swapButtons, (byte)0)).setNegativeButton(!swapButtons ? 2131886349 : 2131886290, new ButtonListener(this, swapButtons, (byte)1)).create();
   }

   @Override
   public final void restoreCaller(Bundle savedState) {
      super.restoreCaller(savedState);
      BaseBundle args = this.arguments;
      int callerValue;
      if (args != null) {
         // A missing bundle or key falls back to caller 2, matching the field's initial value.
         callerValue = args.getInt("caller", 2);
      } else {
         callerValue = 2;
      }

      this.caller = callerValue;
   }
}
