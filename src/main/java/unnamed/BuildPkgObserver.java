/*
 * Observes values for a BuildPkgTblWnd, with mode choosing how each value is read. In mode 0, a
 * Boolean that AppHelper.isTrue accepts continues after the permission step. In every other mode,
 * an Integer equal to 2 opens the main window and finishes this one; mode 1 first tries the
 * integrity check.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.wnd.BuildPkgTblWnd;

public final class BuildPkgObserver implements Observer {
   public final int mode;
   public final BuildPkgTblWnd wnd;

   public BuildPkgObserver(BuildPkgTblWnd wnd, int mode) {
      this.mode = mode;
      this.wnd = wnd;
   }

   @Override
   public final void onChanged(Object data) {
      switch (mode) {
         case 0:
            if (AppHelper.isTrue((Boolean) data)) {
               wnd.proceedAfterPermission();
            }
            break;
         case 1:
            Integer result = (Integer) data;
            // Null and any value other than 2 are ignored. When tryStartIntegrityCheck reports
            // that it started, the window stays open.
            if (result != null && result == 2) {
               boolean started = wnd.tryStartIntegrityCheck();
               if (!started) {
                  MainWndBase.startWnd(this.wnd, false);
                  wnd.finish();
               }
            }
            break;
         default:
            Integer value = (Integer) data;
            if (value != null && value == 2) {
               MainWndBase.startWnd(this.wnd, false);
               wnd.finish();
            }
            break;
      }
   }
}
