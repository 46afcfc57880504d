/*
 * Supplies one of four objects for an app-list window, chosen by the case index fixed at
 * construction: case 0 builds the tab pager adapter, 1 finds the uninstall button in the search
 * container, 2 returns the spinner's adapter, and any other index registers a back-press callback,
 * passing whether search is visible. Case 0 also rewrites the static ad position and tab-type
 * table in WndPagerAdapter, which other code reads.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.WndPagerAdapter;

public final class AppListWndProvider implements FactoryProvider {
   public final int caseIndex;
   public final AppListWnd wnd;

   public AppListWndProvider(AppListWnd wnd, int caseIndex) {
      this.caseIndex = caseIndex;
      this.wnd = wnd;
   }

   @Override
   public final Object invoke() {
      int caseIndex = this.caseIndex;
      AppListWnd wnd = this.wnd;
      if (caseIndex == 0) {
         int defaultPage = AppListWnd.DEFAULT_PAGE;
         FragmentManager fragmentManager = wnd.getSupportFragmentManager();
         // Integer.MIN_VALUE marks that no ad slot has been chosen yet; the first call picks a
         // slot from 1 to 4 when ads are enabled, otherwise -1, and later calls keep that choice
         // unless ads have since been turned off.
         if (WndPagerAdapter.lastPosition == Integer.MIN_VALUE) {
            WndPagerAdapter.lastPosition = AdManager.isAdsEnabled(wnd) ? AppBase.random.nextInt(4) + 1 : -1;
         } else if (!AdManager.isAdsEnabled(wnd)) {
            WndPagerAdapter.lastPosition = -1;
         }

         String installedTitle = wnd.getString(R.string.tab_installed_apps);
         String systemTitle = wnd.getString(R.string.tab_system_apps);
         String allTitle = wnd.getString(R.string.tab_all_apps);
         String uninstalledTitle = wnd.getString(R.string.tab_uninstalled_apps);
         int adPosition = WndPagerAdapter.lastPosition;
         String[] titles;
         // Titles and tabTypes are parallel arrays: type 4 is the ad tab, inserted at adPosition,
         // and types 0 to 3 are the regular tabs. For example, adPosition 2 gives installed,
         // system, ad, all, uninstalled with types {0, 1, 4, 2, 3}; -1 gives only the four regular
         // tabs.
         if (Integer.MIN_VALUE <= adPosition && adPosition < 1) {
            titles = new String[]{installedTitle, systemTitle, allTitle, uninstalledTitle};
            WndPagerAdapter.tabTypes = new int[]{0, 1, 2, 3};
         } else if (adPosition == 1) {
            String adTitle = wnd.getString(R.string.bl_ad_native_ad_short);
            String[] adTitles = new String[]{installedTitle, adTitle, systemTitle, allTitle, uninstalledTitle};
            int[] adTypes = new int[]{0, 4, 1, 2, 3};
            titles = adTitles;
            WndPagerAdapter.tabTypes = adTypes;
         } else if (adPosition == 2) {
            String adTitle = wnd.getString(R.string.bl_ad_native_ad_short);
            String[] adTitles = new String[]{installedTitle, systemTitle, adTitle, allTitle, uninstalledTitle};
            WndPagerAdapter.tabTypes = new int[]{0, 1, 4, 2, 3};
            titles = adTitles;
         } else if (adPosition == 3) {
            String adTitle = wnd.getString(R.string.bl_ad_native_ad_short);
            titles = new String[]{installedTitle, systemTitle, allTitle, adTitle, uninstalledTitle};
            WndPagerAdapter.tabTypes = new int[]{0, 1, 2, 4, 3};
         } else {
            // Position 4 puts the ad tab last.
            titles = new String[]{installedTitle, systemTitle, allTitle, uninstalledTitle, wnd.getString(R.string.bl_ad_native_ad_short)};
            WndPagerAdapter.tabTypes = new int[]{0, 1, 2, 3, 4};
         }

         return new WndPagerAdapter(wnd, fragmentManager, titles);
      } else if (caseIndex == 1) {
         int defaultPage = AppListWnd.DEFAULT_PAGE;
         return (Button)ViewFinder2.findView(wnd.getSearchContainer(), R.id.uninstall);
      } else if (caseIndex == 2) {
         int defaultPage = AppListWnd.DEFAULT_PAGE;
         return (ArrayAdapter)wnd.getSpinner().getAdapter();
      } else {
         int defaultPage = AppListWnd.DEFAULT_PAGE;
         return wnd.AddOnBackPressedCallback(wnd.isSearchVisible(), new BackPressedHandler(0, wnd));
      }
   }
}
