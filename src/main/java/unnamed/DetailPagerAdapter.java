/*
 * Supplies the two pages of a tabbed pager for one time range. Position 0 gives a TimelineFragment
 * and position 1 a SortableAppListWnd, both built from startTime and endTime.
 */
package unnamed;

import android.app.Activity;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

/**
 * Pager adapter whose first page is the timeline and second page is the
 * app list, both for the current time range.
 */
public final class DetailPagerAdapter extends UpperCaseTabAdapter {
	public long endTime;
	public long startTime;

	public DetailPagerAdapter(Activity ctx,
			androidx.fragment.app.FragmentManager fragman, String[] titles) {
		super(ctx, fragman, titles);
	}

	@Override
	public final androidx.fragment.app.Fragment getItem(int pos) {
		long[] start;
		long[] end;
		
		// Both pages use the range the fields hold when they are created. The timeline switches are read from preferences each time page 0 is built,
		// and any other position yields null.
		switch (pos) {
		case 0:
			start = new long[] {startTime};
			end = new long[] {endTime};
			boolean showApps = PrefsWnd.prefsHelper.isAppUsageTimeline();
			boolean showScreen = PrefsWnd.prefsHelper.isScrUsageTimelineEnabled();
			boolean showNoti = PrefsWnd.prefsHelper.isNotyUsageTimelineEnabled();
				
			return TimelineFragment.newInstanceForRange(start, end, showApps, showScreen, showNoti);

		case 1:
			return SortableAppListWnd.newInstanceForRange(
				new long[] {startTime}, new long[] {endTime});

		default:
			return null;
		}
	}
}
