package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import unnamed.FragmentHelper;

/**
 * Fills frg_container with either the log screen or the enable screen.
 */
public final class FragmentSwitcher {

   public static void showFragment(FragmentActivity activity) {
      LocationLogEnableFrg.permissionChecker.getClass();
      // The log needs both feature support and location permission. Without either, the enable
      // screen is shown instead.
      if (PrefWnd.isLocLogSupported(activity) && LocationLogEnableFrg.PermissionChecker.hasLocationPermission(activity)) {
         LocationUsageLogFrg.Companion.getClass();
         FragmentManager fragMgr = activity.getSupportFragmentManager();
         var fragCls = LocationUsageLogFrg.CLASS_NAME;
         // A fragment is only added when the tagged one is missing, so repeated resumes keep the
         // existing instance and its state.
         if (!(fragMgr.findFragmentByTag(fragCls) instanceof LocationUsageLogFrg)) {
            LocationUsageLogFrg fragObj = new LocationUsageLogFrg();
            FragmentTransaction trans = fragMgr.beginTransaction();
            trans.灪(R.id.frg_container, fragObj, fragCls);
            FragmentHelper.commitSafely(activity, trans);
         }
      } else {
         FragmentManager fragMgr = activity.getSupportFragmentManager();
         var fragCls = LocationLogEnableFrg.className;
         if (!(fragMgr.findFragmentByTag(fragCls) instanceof LocationLogEnableFrg)) {
            var fragObj = new LocationLogEnableFrg();
            var trans = fragMgr.beginTransaction();
            trans.灪(R.id.frg_container, fragObj, fragCls);
            FragmentHelper.commitSafely(activity, trans);
         }
      }
   }
}
