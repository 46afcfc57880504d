package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.MultiProcessSharedPreferencesHandler;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;

import unnamed.AppGridFragment;
import unnamed.DateFormatHelper;
import unnamed.InstallHistoryProvider;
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

    /** The install history shows each recorded install with its label and version, in a row across the list. */
    @Test
    public void installHistoryShowsTheInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");

        InstallLogWnd wnd = Robolectric.buildActivity(InstallLogWnd.class, new Intent(app, InstallLogWnd.class)).setup().get();
        // the list's row that names the install (under the day's header)
        GridView list = wnd.logFragment.gridView;
        TestDevice.waitFor(list, "Example Game");
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.line1);
            if (label != null && "Example Game".equals(label.getText().toString())) row = list.getChildAt(i);
        }
        // The install type (1) reads as such, not as a system-app mark.
        assertEquals("1.2 (installed)", ((TextView) row.findViewById(R.id.line2)).getText().toString());
        int listWidth = list.getWidth();
        assertTrue(row.getWidth() + " of " + listWidth, row.getWidth() > listWidth / 2);
    }

    /**
     * The overflow's Column width and Filter open their dialogs over the install history (shown by the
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

    /** The Sort item orders the install history as its picks read: by name, or by time with the newest first. */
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
        String[][] picks = {{"Name", "Alpha"}, {"Time, newest first", "Zulu"}};
        for (int at = 0; at < picks.length; at++) {
            String[] pickAndFirst = picks[at];
            menu.performIdentifierAction(R.id.menu_sort_order, 0);
            shadowOf(Looper.getMainLooper()).idle();
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int pick = 0;
            while (!pickAndFirst[0].equals(String.valueOf(choices.getAdapter().getItem(pick)))) pick++;
            choices.performItemClick(choices.getChildAt(pick), pick, pick);
            assertTrue(pickAndFirst[0], TestDevice.until(Duration.ofMillis(20), () -> grid.adapter.getCount() == 2
                    && grid.adapter.getCursor().moveToFirst() && pickAndFirst[1].equals(grid.adapter.getCursor().getString(7))));
            // the rows stand under their headers: each app's name with its icon, or the day of both installs
            String today = DateFormatHelper.formatRelativeDate(app, System.currentTimeMillis(), true).toUpperCase(Locale.getDefault());
            List<String> want = at == 0 ? Arrays.asList("Alpha with icon", "Zulu with icon") : Arrays.asList(today);
            TestDevice.until(Duration.ofMillis(20), () -> want.equals(headers(grid.gridView)));
            assertEquals(pickAndFirst[0], want, headers(grid.gridView));
        }
    }

    /** The section headers the grid draws over its rows (a header's line1, and whether it shows an icon). */
    static List<String> headers(GridView grid) {
        StickyGridHeadersBaseAdapter shown = ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < shown.getNumHeaders(); i++) {
            View header = shown.getHeaderView(i, null, grid);
            boolean icon = ((ImageView) header.findViewById(R.id.icon)).getDrawable() != null;
            titles.add(((TextView) header.findViewById(R.id.line1)).getText() + (icon ? " with icon" : ""));
        }
        return titles;
    }

    /**
     * The install digest's tap opens the history with the digest's range: only the installs
     * of that range are listed.
     */
    @Test
    public void rangeListsOnlyItsInstalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.mail", "Mail", "1");
        long mailTime;
        try (Cursor c = app.getContentResolver().query(InstallHistoryProvider.CONTENT_URI, new String[]{"i.time"}, "p.pkg=?",
                new String[]{"com.example.mail"}, null)) {
            c.moveToFirst();
            mailTime = c.getLong(0);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        PackageEvents.install(app, "com.example.game", "Game", "1");
        Intent tap = new Intent(app, InstallLogWnd.class).putExtra(InstallLogWnd.EXTRA_FROM_TIME, mailTime)
                .putExtra(InstallLogWnd.EXTRA_TO_TIME, mailTime + 1);
        AppGridFragment grid = Robolectric.buildActivity(InstallLogWnd.class, tap).setup().get().logFragment;
        assertTrue(TestDevice.until(Duration.ofMillis(20), () -> grid.adapter.getCursor() != null && grid.adapter.getCount() > 0));
        Cursor rows = grid.adapter.getCursor();
        List<String> listed = new ArrayList<>();
        for (rows.moveToPosition(-1); rows.moveToNext(); ) listed.add(rows.getString(6)); // p.pkg
        assertEquals("[com.example.mail]", listed.toString());
    }
}
