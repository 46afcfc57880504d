package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import android.view.View;

import androidx.fragment.app.Fragment;

import unnamed.LocationHelper;
import unnamed.LocationLogEnableFragment;
import unnamed.TransactionCommitter;

/**
 * Fills frg_container with either the log screen or the enable screen. The log screen is the window's own pages
 * (content_52 of LocationUsageLogWnd's layout), shown when the enable screen is not.
 */
public final class FragmentSwitcher {
   public static void showFragment(FragmentActivity activity) {
      // The log needs the location log to be on and location permission. Without either, the enable
      // screen is shown instead.
      boolean showLog = PrefWnd.isLocationLogEnabled(activity) && LocationHelper.hasLocationPermission();
      FragmentManager fragMgr = activity.getSupportFragmentManager();
      var fragCls = LocationLogEnableFragment.TAG;
      Fragment found = fragMgr.findFragmentByTag(fragCls);
      activity.findViewById(R.id.content_52).setVisibility(showLog ? View.VISIBLE : View.GONE);
      if (showLog) {
         if (found != null) {
            FragmentTransaction trans = fragMgr.beginTransaction();
            trans.remove(found);
            TransactionCommitter.commit(activity, trans);
         }
      } else if (!(found instanceof LocationLogEnableFragment)) {
         // A fragment is only added when the tagged one is missing, so repeated resumes keep the
         // existing instance and its state.
         var fragObj = new LocationLogEnableFragment();
         var trans = fragMgr.beginTransaction();
         trans.add(R.id.frg_container, fragObj, fragCls);
         TransactionCommitter.commit(activity, trans);
      }
   }
}
