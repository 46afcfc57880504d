package com.lorsaza.gphone.uninstaller.logs;

import static org.junit.Assert.assertTrue;
import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.texts;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfTimeRangeWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ActivityHistoryProvider;
import unnamed.DateUtil;
import unnamed.DayUsageFrg;
import unnamed.EventLogHelper;
import unnamed.SortableAppListWnd;

@RunWith(RobolectricTestRunner.class)
public class TimeRangeLogTest {
    /** The day log's hour chart opens the hour under its cursor in UsageLogOfTimeRangeWnd, whose app list shows the apps used then (time and share of that hour's use) in readable rows; its column width item offers the widths. */
    @Test
    public void hourChartOpensTheTimeRangeLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.game", "Game");
        install(app, "com.example.chat", "Chat");
        // the tracker's records of 20 and 5 minutes in two apps within the last whole hour (what BgSrvc's handler writes when an app leaves the front)
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        hour.add(Calendar.HOUR_OF_DAY, -1);
        long used = hour.getTimeInMillis() + 10 * 60000L;
        EventLogHelper.logEventInternal(7, used, 20 * 60000L, app, "com.example.game");
        assertTrue(until(() -> recorded(app) == 1));
        EventLogHelper.logEventInternal(7, used + 25 * 60000L, 5 * 60000L, app, "com.example.chat");
        assertTrue(until(() -> recorded(app) == 2));

        // the day log's hour chart (page 2), its cursor moved onto that hour, opens the hour
        UsageLogOfDayWnd day = Robolectric.buildActivity(UsageLogOfDayWnd.class, UsageLogOfDayWnd.createIntent(app, used)).setup().get();
        day.getViewPager().setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : day.getSupportFragmentManager().getFragments()) {
            if (f instanceof DayUsageFrg) {
                ((DayUsageFrg) f).chartView.cursorTime = used + 5 * 60000L;
                f.requireView().findViewById(R.id.circle_container).performClick();
            }
        }
        Intent next = shadowOf(day).getNextStartedActivity();
        assertEquals(UsageLogOfTimeRangeWnd.class.getName(), next.getComponent().getClassName());
        assertEquals(hour.getTimeInMillis(), next.getLongExtra(UsageLogOfTimeRangeWnd.EXTRA_BEGIN_TIME, 0));
        UsageLogOfTimeRangeWnd range = Robolectric.buildActivity(UsageLogOfTimeRangeWnd.class, next).setup().get();
        range.pager.setCurrentItem(1);
        waitFor(range.getWindow().getDecorView(), "20m"); // the app list row: Game, 20m
        // its pages leave the window's title, the hour, as it is
        assertEquals(DateUtil.formatRange(range, hour.getTimeInMillis(), next.getLongExtra(UsageLogOfTimeRangeWnd.EXTRA_END_TIME, 0), false), range.getSupportActionBar().getTitle().toString());
        assertNull(range.getSupportActionBar().getSubtitle());
        assertTrue(until(() -> texts(range.getWindow().getDecorView(), new ArrayList<>()).stream().anyMatch(t -> t.contains("80.0%")))); // its share of the hour's 25m
        View row = shown(range.getWindow().getDecorView(), "20m");
        while (!(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        int listWidth = ((View) row.getParent()).getWidth();
        assertTrue(row.getWidth() + " of " + listWidth, row.getWidth() >= listWidth / 3);

        // the app list's options (its sort order is hidden on a time range): one refresh and the column width, which
        // offers the widths and takes one
        SortableAppListWnd list = null;
        for (Fragment f : range.getSupportFragmentManager().getFragments()) if (f instanceof SortableAppListWnd) list = (SortableAppListWnd) f;
        MenuBuilder menu = new MenuBuilder(range);
        list.onCreateOptionsMenu(menu, range.getMenuInflater());
        list.onPrepareOptionsMenu(menu);
        List<String> options = new ArrayList<>();
        for (MenuItem item : menu.getVisibleItems()) options.add(item.getTitle().toString());
        assertEquals(List.of("Refresh", range.getString(R.string.menu_col_width)), options);
        assertTrue(shadowOf(range).clickMenuItem(R.id.menu_better));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog widths = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(widths.getWindow().getDecorView(), new ArrayList<>()).contains(range.getString(R.string.menu_col_width)));
        assertEquals(List.of(range.getResources().getStringArray(R.array.col_width_opts)), items(widths.getListView()));
        widths.getListView().performItemClick(null, 2, 0);
        assertEquals(2, list.getColumnWidth());
    }

    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(String.valueOf(list.getAdapter().getItem(i)));
        return items;
    }

    private static View shown(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static int recorded(Application app) {
        try (Cursor c = app.getContentResolver().query(ActivityHistoryProvider.ACT_URI, null, "(a.type&255)=7", null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }
}
