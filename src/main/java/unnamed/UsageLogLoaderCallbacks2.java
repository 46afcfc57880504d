/*
 * Loader callbacks for a usage-by-category fragment: they query per-category usage totals between
 * two day keys and fill a pie chart, its header and its legend from the result. onCreateLoader
 * builds a SwitchableCursorLoader. onLoadFinished compares the delivered cursor with the last one
 * kept in mCursor, shows the empty message for null or empty data, and otherwise draws from a
 * snapshot of the loader's cached table. onLoadFinished and onLoaderReset both end by starting the
 * pie animation. With the no-argument constructor the same class instead keeps a Runnable observer
 * list guarded by mCursor, so which methods work depends on the constructor used.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;
import com.lorsaza.gphone.uninstaller.widget.PieChartView;

import java.util.ArrayList;
import java.util.List;
import androidx.loader.content.Loader;

public final class UsageLogLoaderCallbacks2 implements SingleLoaderCallbacks {

//**************************************************************************************************
// Fields
//**************************************************************************************************
	public boolean isRestarting;
	/**
	 * The last cursor given to onLoadFinished, used to skip rebuilding when the same cursor
	 * arrives again; with the no-argument constructor it is the monitor that guards the observer
	 * list.
	 */
	public Object mCursor;
	/**
	 * Holds the fragment or the Runnable list, depending on the constructor; each method casts it,
	 * so a method that does not match the constructor throws ClassCastException.
	 */
	public final Object mTarget;

//**************************************************************************************************
// Constructing
//**************************************************************************************************
	public UsageLogLoaderCallbacks2() {
		mCursor = new Object();
		mTarget = new ArrayList<Runnable>();
	}

	/**
	 * mCursor starts null here, so a first delivery of a null cursor matches it and only shows the
	 * empty message.
	 */
	public UsageLogLoaderCallbacks2(UsageLogCategoryViewFrg targetFrg) {
		mTarget = targetFrg;
	}

//**************************************************************************************************
// Observer
//**************************************************************************************************
	public void unregisterObserver(Runnable dataSetObserver) {
		// Removing an observer that is not in the list throws unless isRestarting is set;
		// notifyObservers sets it, so after the first notification such removals pass silently.
		synchronized(mCursor) {
			if (!((ArrayList<Runnable>) mTarget).remove(dataSetObserver)) {
				if (!(isRestarting)) {
					throw new IllegalStateException("Observer " + dataSetObserver + " was not registered.");
				}
			}
		}
	}

	/**
	 * Copies and clears the list under the lock, then runs the copies outside it; each registered
	 * Runnable runs once and must register again to run on a later notification.
	 */
	public void notifyObservers() {
		List<Runnable> copy;
		synchronized(mCursor) {
			isRestarting = true;
			ArrayList<Runnable> list = (ArrayList<Runnable>) mTarget;
			copy = new ArrayList<>(list);
			list.clear();
		}

		for (int i = 0, size = copy.size(); i < size; i++) {
			Runnable r = copy.get(i);
			r.run();
		}
	}
//**************************************************************************************************
// LoaderCallbacks2
//**************************************************************************************************

	@Override
	public Loader onCreateLoader(Bundle args) {
		UsageLogCategoryViewFrg frg = ((UsageLogCategoryViewFrg) mTarget);
		// The restart flag is reset for every new loader and is then taken from the saved-state
		// key in args when args are given.
		isRestarting = false;
		if (null != args) {
			isRestarting = args.getBoolean(UsageLogCategoryViewFrg.stateKey, false);
		}

		Context ctx = frg.getContext();
		BaseBundle frgArgs = frg.getArguments();
		// Without fragment arguments the category falls back to 8 and both dates to 0.
		int fcat = null != frgArgs ? frgArgs.getInt("", 8) : 8;
		long startDate = null != frgArgs ? frgArgs.getLong("", 0L) : 0L;
		long endDate = null != frgArgs ? frgArgs.getLong("", 0L) : 0L;
		long startAt = DateUtil.dayKey(startDate);
		long endAt = DateUtil.dayKey(endDate);

		String[] projection;
		String selection;

		projection = UsageContract.APP_SUMMARY_PROJECTION;
		// Closes the filter's parenthesis and appends a GROUP BY on fcat, so rows come back
		// grouped by category.
		selection = UsageHistoryUtil.wrapUsageFilter(fcat, UsageHistoryUtil.buildPkgFilterClause(ctx, fcat)).concat(") GROUP BY (fcat");

		String[] selectionArgs = new String[2];
		selectionArgs[0] = Long.toString(startAt);
		// The upper bound is one past the end day key; for example startAt 5 and endAt 5 give the
		// arguments "5" and "6".
		selectionArgs[1] = Long.toString(endAt + 1L);

		String order = "sum_utime DESC, cnt_app DESC";
		return new SwitchableCursorLoader(ctx, fcat, UsageContract.USAGE_DETAIL_URI, projection,
				selection, selectionArgs, order, false);
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {

		Cursor cursor = (Cursor) data;
		UsageLogCategoryViewFrg frg = ((UsageLogCategoryViewFrg) mTarget);
		// For the same cursor as last time nothing is rebuilt; only a repeated null shows the
		// empty message again.
		if (mCursor == cursor) {
			if (null == cursor) {
				frg.showEmptyMessage();
			}
		} else {
			// The new cursor is stored before the checks, so a later delivery of the same object
			// counts as unchanged.
			mCursor = cursor;
			if (null != cursor) {
				if (cursor.getCount() != 0) {
					// A loader of any other class skips all drawing and only reaches the pie
					// animation at the end.
					if (loader instanceof SwitchableCursorLoader) {
						SwitchableCursorLoader usageLoader = (SwitchableCursorLoader) loader;
						CursorTable shadowPkg = null;
						// Only a type-8 loader supplies a cached table; for any other type
						// shadowPkg stays null and the empty message is shown.
						if (8 == usageLoader.loaderType) {
							CursorTable table = usageLoader.multiCache;
							if (null != table) {
								// The clone is taken while holding the table's monitor, and the
								// rest of this method reads only the copy.
								synchronized(table) {
									if (0 != usageLoader.multiCache.table.entries.size()) {
										shadowPkg = usageLoader.multiCache.clone();
									}
								}
							}
						}

						if (null != shadowPkg) {
							EntryTable summary = null;
							if (0 < shadowPkg.table.entries.size()) {
								summary = shadowPkg.table;
							}
							if (null == summary) {
								frg.showEmptyMessage();
							} else if (null != frg.getContext()) {

								// MIN_VALUE means no saved category. A saved "isci" value is read
								// and then overwritten with MIN_VALUE, so only the first load
								// after it is stored restores that selection.
								int savedCat = Integer.MIN_VALUE;
								BaseBundle args = frg.getArguments();
								if (null != args) {
									savedCat = args.getInt("isci", Integer.MIN_VALUE);
									if (savedCat != Integer.MIN_VALUE) {
										args.putInt("isci", Integer.MIN_VALUE);
									}
								}

								/**
								 * chart
								 */
								MultiTypeHolder wrap = frg.chartPanel;
								// The panel's slots are: first the Context, second a holder of the
								// chart parts, third the legend and fourth the fragment that shows
								// one app's usage. In the inner holder, second is the
								// PieChartView, third the header and fourth the chart data.
								MultiTypeHolder chtWrap = (MultiTypeHolder) wrap.second;
								Context mCtx = (Context) wrap.first;
								TextView hdr = (TextView) chtWrap.third;

								// holds chart entries
								PieChartData list = new PieChartData(mCtx, summary);
								chtWrap.fourth = list;

								// chart
								PieChartView chart = (PieChartView) chtWrap.second;
								// New data also clears the selection and the percentage and colour
								// arrays, so nothing derived from the previous data remains.
								chart.chartData = list;
								chart.selectedIndex = -1;
								chart.percentages = null;
								chart.sliceColors = null;
								chart.strokeColors = null;
								chart.invalidate();

								// header
								hdr.setText(
										DateUtil.formatElapsedSpan(mCtx, summary.totalBytes(),
												1, 2).replace(' ', '\n'),
										TextView.BufferType.SPANNABLE);
								// Runs after the header is set to the formatted total, with spaces
								// turned into line breaks, so it works on the new text.
								CountFormatter.refresh(hdr, false, true);

								// adapter
								LegendHolder lApter = (LegendHolder) wrap.third;
								// The legend gets the same total and the entries from
								// sortedEntries(true), then notifies its observers.
								lApter.totalTime = summary.totalBytes();
								lApter.items = summary.sortedEntries(true);
								lApter.observable.notifyChanged();

								int selectedIndex;
								if (0 < summary.entries.size()) {
									// The selection is the index of the slice whose type equals
									// the saved category, or 0 if no slice has it or none was
									// saved; for example a saved type found at slices[2] selects
									// 2.
									if (savedCat != Integer.MIN_VALUE) {
										// position of the saved category among the chart slices
										PieChartData chartData = (PieChartData) chtWrap.fourth;
										selectedIndex = -1;
										if (null != chartData) {
											StorageUsage[] slices = chartData.slices;
											if (null != slices) {
												for (int i = 0; i < slices.length; i++) {
													if (slices[i].type == savedCat) {
														selectedIndex = i;
														break;
													}
												}
											}
										}
										if (selectedIndex < 0) {
											selectedIndex = 0;
										}
									} else {
										selectedIndex = 0;
									}

									// selecting the already selected slice clears the selection
									int currentIndex = chart.selectedIndex;
									// Choosing the slice that is already selected clears the chart
									// selection to -1, while the legend below still uses
									// selectedIndex; for example current 0 and chosen 0 give -1.
									int chartIndex = (currentIndex == selectedIndex) ? -1 : selectedIndex;
									if (chartIndex != currentIndex) {
										chart.selectedIndex = chartIndex;
										chart.invalidate();
									}

									UsageLogCategoryViewFrg fragment = (UsageLogCategoryViewFrg) wrap.fourth;
									if (selectedIndex >= 0) {
										lApter.recycler.scrollToPosition(selectedIndex);
										if (lApter.selectedPosition != selectedIndex) {
											lApter.selectedPosition = selectedIndex;
											lApter.observable.notifyChanged();
										}
										StorageUsage[] values = lApter.items;
										int appUid;
										// If the legend has no item at the index, for example
										// index 3 with two items, updateUsage receives MIN_VALUE.
										if ((null != values) && (selectedIndex != -1)
												&& (0 <= selectedIndex)
												&& (selectedIndex < values.length)) {
											appUid = values[selectedIndex].type;
										} else {
											appUid = Integer.MIN_VALUE;
										}
										fragment.updateUsage(appUid);
									}
								}

								// Content is shown once data is drawn, and a pending restart flag
								// is cleared.
								frg.setContentVisible(true);
								if (isRestarting) {
									isRestarting = false;
								}
							}
						} else {
							frg.showEmptyMessage();
						}
					}
				} else {
					frg.showEmptyMessage();
				}
			} else {
				frg.showEmptyMessage();
			}
		}

		((UsageLogCategoryViewFrg) mTarget).startPieAnimation();
	}

	@Override
	public void onLoaderReset() {
		// Forgetting the cursor makes the next delivery, even of the same object, count as new.
		mCursor = null;
		((UsageLogCategoryViewFrg) mTarget).showEmptyMessage();
		((UsageLogCategoryViewFrg) mTarget).startPieAnimation();
	}

}
