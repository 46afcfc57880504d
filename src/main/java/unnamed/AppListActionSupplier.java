/*
 * Supplies one of four objects from an AppListWnd, with the kind byte choosing which. Kind 0
 * builds the window's pager adapter and decides whether an ad tab appears and where, using static
 * state in WndPagerAdapter. The other kinds return the list container's button, the spinner's
 * adapter, or a back-press callback registered with the panel's visibility.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.WndPagerAdapter;

import java.util.Random;

import kotlin.jvm.functions.Function0;

public final class AppListActionSupplier implements Function0 {
    public final AppListWnd window;
    public final byte kind;

    public AppListActionSupplier(AppListWnd appListWnd, byte b) {
        this.window = appListWnd;
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int defaultCount = AppListWnd.DEFAULT_COUNT;
                FragmentManager supportFragmentManager = this.window.getSupportFragmentManager();
                // The ad slot is chosen only once while lastIndex holds its unset marker: 1 to 4
                // at random when ads are allowed, else -1. Later calls only turn it off, never
                // back on.
                if (WndPagerAdapter.lastIndex == Integer.MIN_VALUE) {
                    Random random = AppBase.random;
                    AppListWnd appListWnd = this.window;
                    boolean Permission1Fragment = AdManager.isAdAllowed(appListWnd);
                    WndPagerAdapter.lastIndex = Permission1Fragment ? (random.nextInt(4)) + 1 : -1;
                } else if (!AdManager.isAdAllowed(this.window)) {
                    WndPagerAdapter.lastIndex = -1;
                }

                String[] titles;
                // The titles name the pages WndPagerAdapter.getItem builds for page ids 0 to 3: installed
                // apps, system apps, all apps, the uninstall history (as the twin AppListWndProvider).
                String filterTitle = this.window.getString(R.string.tab_installed_apps);
                String newTitle = this.window.getString(R.string.tab_system_apps);
                String oldTitle = this.window.getString(R.string.tab_all_apps);
                String historyTitle = this.window.getString(R.string.history);
                String adTitle = this.window.getString(R.string.ad);
                int m = WndPagerAdapter.lastIndex;
                // Any value below 1, including -1 and the unset marker, gives four tabs with no
                // ad.
                if (Integer.MIN_VALUE <= m && m < 1) {
                    titles = new String[]{filterTitle, newTitle, oldTitle, historyTitle};
                    WndPagerAdapter.pageIndexes = new int[]{0, 1, 2, 3};
                } else if (m == 1) {
                    titles = new String[]{filterTitle, adTitle, newTitle, oldTitle, historyTitle};
                    // pageIndexes maps each tab position to a page id, with 4 standing for the ad
                    // page. For example, m = 2 puts the ad third and gives {0, 1, 4, 2, 3}.
                    WndPagerAdapter.pageIndexes = new int[]{0, 4, 1, 2, 3};
                } else if (m == 2) {
                    titles = new String[]{filterTitle, newTitle, adTitle, oldTitle, historyTitle};
                    WndPagerAdapter.pageIndexes = new int[]{0, 1, 4, 2, 3};
                } else if (m == 3) {
                    titles = new String[]{filterTitle, newTitle, oldTitle, adTitle, historyTitle};
                    WndPagerAdapter.pageIndexes = new int[]{0, 1, 2, 4, 3};
                } else {
                    titles = new String[]{filterTitle, newTitle, oldTitle, historyTitle, adTitle};
                    WndPagerAdapter.pageIndexes = new int[]{0, 1, 2, 3, 4};
                }
                return new WndPagerAdapter(this.window, supportFragmentManager, titles);
            case 1:
                int defaultCount2 = AppListWnd.DEFAULT_COUNT;
                AppListWnd appListWnd2 = this.window;
                return (Button) ViewFinder3.findView(appListWnd2.getListContainer(), R.id.btn);
            case 2:
                int defaultCount3 = AppListWnd.DEFAULT_COUNT;
                AppListWnd appListWnd3 = this.window;
                return (ArrayAdapter) appListWnd3.getSpinner().getAdapter();
            default:
                int defaultCount4 = AppListWnd.DEFAULT_COUNT;
                AppListWnd appListWnd4 = this.window;
                boolean panelVisible = this.window.isPanelVisible();
                // The current panel visibility is passed along with a new BackPressedCallback tied
                // to the window, and the result of AddOnBackPressedCallback is returned.
                return appListWnd4.AddOnBackPressedCallback(panelVisible, new BackPressedCallback(this.window, (byte) 0));
        }
    }
}
