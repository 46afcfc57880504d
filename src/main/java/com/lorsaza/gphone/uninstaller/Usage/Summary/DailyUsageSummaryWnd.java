/*
 * Shows one day's usage summary. A static starter stores a time in the intent, onCreate reads it
 * back and passes it to UsageSummaryLoader, and showSummary then keeps the resulting data and
 * swaps in a wide or narrow fragment depending on screen width. The same stored time feeds the CSV
 * export action.
 */
package com.lorsaza.gphone.uninstaller.Usage.Summary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;

import java.util.Calendar;

import unnamed.BaseUsageWnd;
import unnamed.CalendarUtils;
import unnamed.DisplayUtils;
import unnamed.FragmentManagerWrapper;
import unnamed.NarrowDailyUsageFragments;
import unnamed.UsageSummaryData;
import unnamed.UsageSummaryFragment;
import unnamed.UsageSummaryLoader;
import unnamed.WideDailyUsageFragments;

public class DailyUsageSummaryWnd extends BaseUsageWnd {
	private static final String EXTRA_TIME = DailyUsageSummaryWnd.class.getName() + ".t";
	private long time;
	public UsageSummaryData summary;

	/**
	 * The summary is stored even when the window is finishing. Using replace keeps a single
	 * fragment in the container across repeated calls, and commitAllowingStateLoss lets the swap
	 * run after state has been saved.
	 */
	public static void showSummary(DailyUsageSummaryWnd wnd, UsageSummaryData summary) {
		wnd.summary = summary;
		if (wnd.isFinishing()) {
			return;
		}

		FragmentManagerWrapper fmw = wnd.getFragments();
		Point p = new Point();
		DisplayUtils.getRealSize(wnd, p);
		UsageSummaryFragment f;
		// A converted width of exactly 480 picks the wide layout, while 479 picks the narrow one.
		if (DisplayUtils.toDp(p.x) >= 480) {
			f = WideDailyUsageFragments.create();
		} else {
			f = NarrowDailyUsageFragments.create();
		}
		fmw.beginTransaction().replace(R.id.container, f)
			.commitAllowingStateLoss();
	}

	public static void startForYesterday(Activity act) {
		final Calendar cal = CalendarUtils.getCalendar();
		cal.setTimeInMillis(System.currentTimeMillis());
		// Calendar.add rolls over month and year boundaries, so January 1 becomes December 31 of
		// the prior year, keeping the same time of day.
		cal.add(Calendar.DAY_OF_YEAR, -1);
		startForTime(act, cal.getTimeInMillis());
	}

	public static void startForTime(Activity act, long time) {
		Intent i = new Intent(act, DailyUsageSummaryWnd.class);
		i.putExtra(EXTRA_TIME, time);
		act.startActivity(i);
	}

	@Override
	public final String getScreenName() {
		return "/Summary/DailyUsage";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.daily_usage_summary_wnd);
		setupToolbar(R.id.toolbar_top);
		// If the extra is absent, the current time is used.
		time = getIntent().getLongExtra(EXTRA_TIME, System.currentTimeMillis());
		UsageSummaryLoader.load(this, time);
		loadAd("/Ad/Summary/DailyUsage");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.daily_usage_summary_wnd, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.menu_export:
			// The single stored time serves as both ends of the export range.
			ExportToCsvWnd.start(this, 2, time, time);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
}
