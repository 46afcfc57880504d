package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.wnd.WndPagerAdapter;
import unnamed.AppObjListLoader;
import unnamed.DateFormats;
import unnamed.InstallHistoryProvider;
import unnamed.PrefsAccess;
import unnamed.UninstalledAppsFragment;
import unnamed.UninstallerContract;

@RunWith(RobolectricTestRunner.class)
public class AppListWndTest {
    @After
    public void closeWindows() {
        PackageEvents.close();
    }

    /**
     * A package the app recorded when it was installed shows on the app manager's
     * installed-apps page, and the count bar counts it.
     */
    @Test
    public void appManagerListsTheInstalledPackages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");

        AppListWnd wnd = PackageEvents.openAppManager(app);
        List<String> shown = new ArrayList<>();
        // the list and its count are set apart: wait for both
        TestDevice.until(() -> {
            shown.clear();
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppObjListLoader && ((AppObjListLoader) f).getAdapter().items != null) {
                    for (AppObj obj : ((AppObjListLoader) f).getAdapter().items) shown.add(obj.packageName);
                }
            }
            return shown.contains("com.example.game") && String.valueOf(shown.size()).equals(((TextView) wnd.findViewById(R.id.count)).getText().toString());
        });
        assertTrue(shown.toString(), shown.contains("com.example.game"));
        assertEquals(String.valueOf(shown.size()), ((TextView) wnd.findViewById(R.id.count)).getText().toString());
    }

    /**
     * With the row swipe on (as it is by default), a finger's tap on a row's X marks the row
     * (drawn struck through, counted by the uninstall bar) and a second tap unmarks it; a tap on the
     * row then opens the app's details.
     */
    @Test
    public void rowXTogglesTheRowAndATapOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");
        PrefsAccess.put(1, "col_w"); // the Normal column width: a row shows its title and its X in full

        AppListWnd wnd = PackageEvents.openAppManager(app);
        AtomicReference<View> row = new AtomicReference<>();
        TestDevice.until(Duration.ofMillis(20), () -> row.updateAndGet(r -> rowOf(wnd, "com.example.game")) != null);
        String bar = app.getString(R.string.uninstall_num_apps, 1);
        tap(row.get(), row.get().findViewById(R.id.v_row_toggle));
        TestDevice.until(Duration.ofMillis(20), () -> bar.equals(((Button) wnd.actionButton.getValue()).getText().toString())
                && struck(wnd) == 1f);
        assertEquals(bar, ((Button) wnd.actionButton.getValue()).getText().toString());
        assertEquals(1f, struck(wnd), 0f);

        tap(row.get(), row.get().findViewById(R.id.v_row_toggle));
        TestDevice.until(Duration.ofMillis(20), () -> struck(wnd) == 0f);
        assertEquals(0f, struck(wnd), 0f);

        tap(row.get(), row.get().findViewById(R.id.title));
        AtomicReference<Intent> opened = new AtomicReference<>();
        TestDevice.until(Duration.ofMillis(20), () -> opened.updateAndGet(o -> o != null ? o : shadowOf(wnd).getNextStartedActivity()) != null);
        assertEquals(AppOpts2Wnd.class.getName(), opened.get().getComponent().getClassName());
        assertEquals("com.example.game", ((com.lorsaza.gphone.uninstaller.comm.PseudoAppObj) opened.get()
                .getParcelableExtra(AppOpts2Wnd.EXTRA_APP_OBJ_KEY)).packageName);
    }

    /** How far the app's row is struck through (its strike line's scale: 1 marked, 0 not). */
    private static float struck(AppListWnd wnd) {
        return rowOf(wnd, "com.example.game").findViewById(R.id.v_row_strike).getScaleX();
    }

    /**
     * The app manager's uninstalled-apps page lists a removed app with the version it had and
     * the day (here: the time) of its removal; its row opens the details, whose Delete records removes it.
     */
    @Test
    public void uninstalledPageShowsTheVersionAndTheRemovalDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");
        PackageEvents.remove(app, "com.example.game");
        PrefsAccess.put(0, "col_w"); // the default column width: version and date on the row's two lines
        AtomicReference<Long> removed = new AtomicReference<>();
        TestDevice.until(Duration.ofMillis(20), () -> removed.updateAndGet(r -> removalTime(app)) != null);

        AppListWnd wnd = PackageEvents.openAppManager(app);
        for (int i = 0; i < WndPagerAdapter.pageIndexes.length; i++) {
            if (WndPagerAdapter.pageIndexes[i] == 3) wnd.getViewPager().setCurrentItem(i, false);
        }
        long before = System.currentTimeMillis();
        String want = app.getString(R.string.install_info, "1.2", app.getString(R.string.uninstalled));
        AtomicReference<String> shown = new AtomicReference<>();
        TestDevice.until(Duration.ofMillis(20), () -> {
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof UninstalledAppsFragment && f.getView() != null) {
                    for (String t : TestDevice.texts(f.getView(), new ArrayList<>())) if (t.startsWith(want)) shown.set(t);
                }
            }
            return shown.get() != null;
        });
        long after = System.currentTimeMillis();
        String[] lines = shown.get().split("\n");
        assertEquals(want, lines[0]);
        String day1 = DateFormats.formatDate(app, removed.get(), before).toString();
        String day2 = DateFormats.formatDate(app, removed.get(), after).toString();
        assertTrue(shown.get(), lines[1].equals(day1) || lines[1].equals(day2));

        // a tap on the row opens the app's details, whose Delete records, confirmed, removes the app's rows from the
        // database (package and install log) and its row from the page
        AtomicReference<UninstalledAppsFragment> page = new AtomicReference<>();
        TestDevice.until(Duration.ofMillis(20), () -> {
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof UninstalledAppsFragment && f.getView() != null) page.set((UninstalledAppsFragment) f);
            }
            return page.get() != null && page.get().gridView.getChildCount() == 1;
        });
        TestDevice.tap(page.get().gridView.getChildAt(0));
        AtomicReference<Intent> details = new AtomicReference<>();
        TestDevice.until(Duration.ofMillis(20), () -> details.updateAndGet(o -> o != null ? o : shadowOf(wnd).getNextStartedActivity()) != null);
        assertEquals(AppOpts2Wnd.class.getName(), details.get().getComponent().getClassName());
        // the details are the tapped row's own: its time is the removal's
        assertEquals(removed.get().longValue(), page.get().adapter.getPseudoApp("com.example.game", null).lastUpdateTime);

        AppOpts2Wnd opts = Robolectric.buildActivity(AppOpts2Wnd.class, details.get()).setup().get();
        TestDevice.until(() -> opts.findViewById(R.id.action_unuse) != null);
        TestDevice.tap(opts.findViewById(R.id.action_unuse));
        TestDevice.until(() -> ShadowDialog.getLatestDialog() != null);
        TestDevice.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        TestDevice.until(Duration.ofMillis(20), () -> records(app) == 0 && page.get().gridView.getChildCount() == 0);
        assertEquals(0, records(app));
        assertEquals(0, page.get().gridView.getChildCount());
    }

    /**
     * The uninstalled-apps page's Searchable (overflow) opens its dialog; ticking "Package name" there lets the
     * page's search find the removed app by its package name, which by its name alone it does not.
     */
    @Test
    public void uninstalledPageSearchableAddsThePackageNameToTheSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");
        PackageEvents.remove(app, "com.example.game");
        TestDevice.until(Duration.ofMillis(20), () -> removalTime(app) != null);
        AppListWnd wnd = PackageEvents.openAppManager(app);
        for (int i = 0; i < WndPagerAdapter.pageIndexes.length; i++) {
            if (WndPagerAdapter.pageIndexes[i] == 3) wnd.getViewPager().setCurrentItem(i, false);
        }
        AtomicReference<UninstalledAppsFragment> page = new AtomicReference<>();
        TestDevice.until(Duration.ofMillis(20), () -> {
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof UninstalledAppsFragment && f.getView() != null) page.set((UninstalledAppsFragment) f);
            }
            return page.get() != null && page.get().gridView.getChildCount() == 1;
        });
        TestDevice.tap(wnd.findViewById(R.id.menu_search));
        page.get().searchHelper.searchView.setQuery("example.g", false);
        assertTrue(TestDevice.until(Duration.ofMillis(20), () -> page.get().gridView.getChildCount() == 0));

        shadowOf(wnd).clickMenuItem(R.id.menu_searchable);
        TestDevice.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView rows = dialog.getListView();
        assertEquals(app.getString(R.string.package_name), String.valueOf(rows.getAdapter().getItem(1)));
        TestDevice.tap(rows.getChildAt(1));
        assertTrue(TestDevice.until(Duration.ofMillis(20), () -> rows.isItemChecked(1)));
        TestDevice.tap(dialog.findViewById(android.R.id.button1));
        page.get().searchHelper.searchView.setQuery("example.game", false);
        assertTrue(TestDevice.until(Duration.ofMillis(20), () -> page.get().gridView.getChildCount() == 1));
    }

    /** The game's rows in the package table and the install log. */
    private static int records(Application app) {
        try (Cursor p = app.getContentResolver().query(UninstallerContract.PACKAGE_URI, new String[]{"pkg"}, "pkg=?", new String[]{"com.example.game"}, null);
             Cursor i = app.getContentResolver().query(InstallHistoryProvider.CONTENT_URI, new String[]{"p.pkg"}, "p.pkg=?", new String[]{"com.example.game"}, null)) {
            return p.getCount() + i.getCount();
        }
    }

    /** The time of the package's row once the app has recorded its removal (type 2), else null. */
    private static Long removalTime(Application app) {
        try (Cursor c = app.getContentResolver().query(UninstallerContract.PACKAGE_URI, new String[]{"time"},
                "pkg=? AND type=2", new String[]{"com.example.game"}, null)) {
            return c != null && c.moveToFirst() ? c.getLong(0) : null;
        }
    }

    /** The shown row of the installed-apps page that lists the package, or null. */
    static View rowOf(AppListWnd wnd, String pkg) {
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppObjListLoader && ((AppObjListLoader) f).gridView != null && ((AppObjListLoader) f).getAdapter().items != null) {
                AppObjListLoader page = (AppObjListLoader) f;
                for (int i = 0; i < page.getAdapter().items.size(); i++) {
                    if (pkg.equals(page.getAdapter().items.get(i).packageName)) {
                        View row = page.gridView.getChildAt(i - page.gridView.getFirstVisiblePosition());
                        return row != null && row.isShown() && row.getHeight() > 0 ? row : null;
                    }
                }
            }
        }
        return null;
    }

    /** A finger's tap on the middle of the row's view v, as the app list's grid gets it. */
    static void tap(View row, View v) {
        ViewGroup grid = (ViewGroup) row.getParent();
        android.graphics.Rect r = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
        grid.offsetDescendantRectToMyCoords(v, r);
        float x = r.exactCenterX();
        float y = r.exactCenterY();
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        grid.dispatchTouchEvent(press);
        press.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        MotionEvent lift = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        grid.dispatchTouchEvent(lift);
        lift.recycle();
    }
}
