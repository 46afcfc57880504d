package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.MultiProcessSharedPreferencesHandler;

import unnamed.AppGridFragment;
import unnamed.PrefsAccess;
import unnamed.PrefsContentProvider;

@RunWith(RobolectricTestRunner.class)
public class InstallLogWndTest {
    /**
     * The settings stores are static caches of an earlier test's application: the filter's write (PrefsAccess) and the
     * list's read (AppPrefs) go to one store only when both caches are made afresh, as a new process makes them.
     */
    @Before
    public void freshSettingsStores() {
        PrefsContentProvider.prefStores.clear();
        PrefsContentProvider.secureStorageCache = null;
        PrefsAccess.multiProcessHandler = new MultiProcessSharedPreferencesHandler();
    }

    /** J37: the install history shows each recorded install with its label and version, in a row across the list. */
    @Test
    public void installHistoryShowsTheInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");

        InstallLogWnd wnd = Robolectric.buildActivity(InstallLogWnd.class, new Intent(app, InstallLogWnd.class)).setup().get();
        TextView label = null;
        for (int i = 0; i < 1200 && label == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            label = wnd.findViewById(R.id.line1);
            if (label == null) Thread.sleep(50);
        }
        assertEquals("Example Game", label.getText().toString());
        // The install type (1) reads as such, not as a system-app mark.
        assertEquals("1.2 (installed)", ((TextView) wnd.findViewById(R.id.line2)).getText().toString());
        View row = label;
        while (!(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        int listWidth = ((View) row.getParent()).getWidth();
        assertTrue(row.getWidth() + " of " + listWidth, row.getWidth() > listWidth / 2);
    }

    /**
     * J37: the overflow's Column width and Filter open their dialogs over the install history (shown by the
     * list's page): a pick among the widths sets the page's column choice, and a filter without installs
     * empties the list of its install.
     */
    @Test
    public void sortAndFilterDialogsReachTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");
        InstallLogWnd wnd = Robolectric.buildActivity(InstallLogWnd.class, new Intent(app, InstallLogWnd.class)).setup().get();
        AppGridFragment grid = wnd.logFragment;
        TestDevice.until(Duration.ofMillis(20), () -> grid.adapter.getCount() > 0);
        Menu menu = ((Toolbar) wnd.findViewById(R.id.toolbar)).getMenu();

        assertTrue(menu.findItem(R.id.menu_better).isVisible());
        menu.performIdentifierAction(R.id.menu_better, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sort = (AlertDialog) ((AppGridFragment.SortDialogFragment) grid.getChildFragmentManager()
                .findFragmentByTag(AppGridFragment.SortDialogFragment.class.getSimpleName())).getDialog();
        assertTrue(sort.isShowing());
        int pick = grid.choice == 0 ? 1 : 0;
        ListView choices = sort.getListView();
        assertEquals(app.getResources().getStringArray(R.array.col_width_opts).length, choices.getCount());
        choices.performItemClick(choices.getChildAt(pick), pick, pick);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pick, grid.choice);

        assertTrue(menu.findItem(R.id.menu_item_4d9).isVisible());
        menu.performIdentifierAction(R.id.menu_item_4d9, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog filter = (AlertDialog) ((AppGridFragment.FilterDialogFragment) grid.getChildFragmentManager()
                .findFragmentByTag(AppGridFragment.FilterDialogFragment.class.getSimpleName())).getDialog();
        assertTrue(filter.isShowing());
        ListView types = filter.getListView();
        assertTrue(types.isItemChecked(0)); // installs (type 1)
        types.performItemClick(types.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the buttons' pause
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestDevice.until(Duration.ofMillis(20), () -> grid.adapter.getCount() == 0);
        assertEquals(0, grid.adapter.getCount());
    }

    /** J37: the Sort item orders the install history as its picks read: by name, or by time with the newest first. */
    @Test
    public void sortPicksOrderTheHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.alpha", "Alpha", "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        PackageEvents.install(app, "com.example.zulu", "Zulu", "1");
        InstallLogWnd wnd = Robolectric.buildActivity(InstallLogWnd.class, new Intent(app, InstallLogWnd.class)).setup().get();
        AppGridFragment grid = wnd.logFragment;
        Menu menu = ((Toolbar) wnd.findViewById(R.id.toolbar)).getMenu();
        for (String[] pickAndFirst : new String[][]{{"Name", "Alpha"}, {"Time, newest first", "Zulu"}}) {
            menu.performIdentifierAction(R.id.menu_sort_order, 0);
            shadowOf(Looper.getMainLooper()).idle();
            ListView picks = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int at = 0;
            while (!pickAndFirst[0].equals(String.valueOf(picks.getAdapter().getItem(at)))) at++;
            picks.performItemClick(picks.getChildAt(at), at, at);
            assertTrue(pickAndFirst[0], TestDevice.until(Duration.ofMillis(20), () -> grid.adapter.getCount() == 2
                    && grid.adapter.getCursor().moveToFirst() && pickAndFirst[1].equals(grid.adapter.getCursor().getString(7))));
        }
    }
}
