/*
 * Supplies the usage query for a chart fragment and feeds the loaded result back into that
 * fragment. onCreateLoader takes the time range from the fragment's "bt"/"et" arguments, or
 * derives it from pageIndex when either is missing. onLoadFinished copies the loader's stats,
 * builds the summary line, chooses the time the chart cursor points at and passes everything to
 * the chart, while onLoaderReset clears the same fragment state. prevDays and lastCount carry the
 * previous load's page index and row count into the next call.
 */
package unnamed;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import android.content.Context;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class UsageLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	public final UsageChartFragment3 fragment;
	public boolean restored;
	public Cursor cursor;
	public int prevDays;
	public int lastCount;

	public UsageLoaderCallbacks(UsageChartFragment3 frag) {
		fragment = frag;
	}

	@Override
	public Loader onCreateLoader(int id, Bundle savedInstanceState) {
		// Cleared on every creation so a flag from an earlier bundle never survives a load that
		// has no saved state.
		restored = false;
		if (savedInstanceState != null) {
			restored = savedInstanceState.getBoolean(UsageChartFragment3.KEY_STATE_TAG, false);
		}
		final Context context = fragment.getContext();
		final String pkg = fragment.getTargetPackage();
		long bt = 0;
		{
			BaseBundle arg = fragment.getArguments();
			if (arg != null) {
				bt = arg.getLong("bt", 0L);
			}
		}
		long et = 0;
		{
			BaseBundle arg = fragment.getArguments();
			if (arg != null) {
				et = arg.getLong("et", 0L);
			}
		}
		// Both bounds are recomputed if either is zero: the end is one day after now plus 366 days,
		// so entries with a later clock time are kept, and the start
		// goes back min(usage duration, pageIndex * 7) days, e.g. pageIndex 3 with a duration of
		// 30 gives 21 days.
		if ((0 == bt) || (0 == et)) {
			final long now = System.currentTimeMillis();
			et = DateUtil.addDays(1, now);
			bt = DateUtil.addDays(-Math.min(PrefWnd.getAppUsageDuration(context),
					fragment.pageIndex * 7), now);
			// 366 days in milliseconds
			et += 31622400000L;
		}
		return EventQueries.buildQuery(context, 4, pkg,
				bt, et, true, false, false);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		if (null != cursor) {
			cursor = null;
		}
		fragment.usageState = null;
		fragment.showEmpty();
		fragment.summaryText.setText(null);
	}

	@Override
	public void onLoadFinished(Loader loader, Object result) {
		final Cursor data = (Cursor) result;
		final Context context = fragment.getContext();
		int count = (null == data) ? 0 : data.getCount();

		final int days = fragment.pageIndex;
		// A grown page index with an unchanged row count means the wider range found nothing new;
		// pageIndex is then set past the duration, e.g. duration 30 gives 30 / 7 + 100 = 104.
		if (prevDays >= 1 && prevDays < days && count == lastCount) {
			fragment.pageIndex = (PrefWnd.getAppUsageDuration(context) / 7) + 100;
		}
		prevDays = days;
		lastCount = count;

		// The full rebuild runs only for a different cursor; the same cursor coming back only
		// rechecks whether it is empty.
		if (cursor != data) {
			cursor = data;
			if (0 == count) {
				fragment.usageState = null;
				fragment.showEmpty();
			} else {
				if (loader instanceof ModalCursorLoader) {
					final ModalCursorLoader usageLoader = (ModalCursorLoader)loader;
					UsageStatsSnapshot snapshot = null;
					if (usageLoader.sideStore != null) {
						// The copy is taken while holding the stats object's monitor, and an empty
						// durationByDay leaves snapshot null, which ends in the empty view.
						synchronized (usageLoader.sideStore) {
							if (0 != usageLoader.sideStore.durationByDay.size2()) {
								snapshot = usageLoader.sideStore.deepCopy();
							}
						}
					}
					final LongCache cache = usageLoader.snapshotRange();
					if ((null != snapshot) && (null != cache)) {
						LocaleHelper.getCurrentLocale();
						final String total = StringUtils3.joinParts(
								DateUtil.formatElapsedSpan(context, cache.averageDuration, 1, 2), " / ",
								context.getString(2131887341));
						String summaryText = MathUtils.concatLabel(context.getString(2131886174), " ", total);

						fragment.summaryText.setText(summaryText);
										final long bt;
						{
							final BaseBundle arg = fragment.getArguments();
							if (arg != null) {
								bt = arg.getLong("bt", 0L);
							} else {
								bt = 0;
							}
						}
						final long et;
						{
							final BaseBundle arg = fragment.getArguments();
							if (arg != null) {
								et = arg.getLong("et", 0L);
							} else {
								et = 0;
							}
						}
						// Picked only once: the chart's own nonzero cursor wins, then a time
						// scaled from the bt/et range, then now, and either of the last two is
						// moved to the start of its day.
						if (null == fragment.lastChangeTime) {
							if (0 == fragment.chartView.cursorTime) {
								long t;
								if ((bt != 0) && (et != 0)) {
									t = MathUtils.scaleToRange(et, bt, 2,
										bt);
								} else {
									t = System.currentTimeMillis();
								}
								fragment.lastChangeTime = DateUtil.startOfDay(t);
							} else {
								fragment.lastChangeTime = fragment.chartView.cursorTime;
							}
						}
						final long lastChangeTime = fragment.lastChangeTime;
						fragment.usageState = snapshot;
						// The cursor is written after reset so the chosen time is the one the
						// chart holds when loadData runs.
						fragment.chartView.reset();
						fragment.chartView.cursorTime = lastChangeTime;
						// The last argument is true when the fragment has no target package.
						fragment.chartView.loadData(new LoadRequest(fragment.getHostFragment(),
								fragment.usageState, cache,
								null == fragment.getTargetPackage()));
						fragment.setChartVisible(true);
						fragment.updateDataButton();
						if (restored) {
							restored = false;
						}
					} else {
						fragment.usageState = null;
						fragment.showEmpty();
					}
				}
			}
		} else {
			if (0 == count) {
				fragment.usageState = null;
				fragment.showEmpty();
			}
		}
	}
}
