/*
 * Loader callbacks that fill a usage-log category view (a pie chart, a title and a category list)
 * from per-category usage rows for the date range in the fragment arguments. 鐼 builds the loader
 * and its query. onLoadFinished turns the loader's table into pie, title and list data and applies
 * any one-time category selection, and 欞 clears the view. Every path ends by letting the fragment
 * play its pending animation. The cursor field remembers the last delivered cursor, so a repeated
 * delivery of a non-null cursor rebuilds nothing.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;
import com.lorsaza.gphone.uninstaller.widget.PieChartView;

public final class UsageLogCategoryLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final UsageLogCategoryViewFrg frg;
    /**
     * Set from the restore-state argument when the loader is created, and cleared after the first
     * load whose content reaches the chart.
     */
    public boolean restoreFlag;
    public Cursor cursor;

    public UsageLogCategoryLoaderCallbacks(final UsageLogCategoryViewFrg frg) {
        this.frg = frg;
    }

    /**
     * Drops the cursor reference so that a later delivery counts as new, then shows the empty
     * state.
     */
    @Override
    public final void 欞() {
        cursor = null;
        final UsageLogCategoryViewFrg owner = frg;
        owner.showEmpty();
        UsageLogCategoryViewFrg.playPendingAnimation(owner);
    }

    @Override
    public final Loader 鐼(Bundle args) {
        restoreFlag = false;
        if (args != null) {
            restoreFlag = args.getBoolean(UsageLogCategoryViewFrg.STATE_KEY, false);
        }
        final Fragment fragment = frg;
        final FragmentActivity ctx = fragment.getActivity();
        final Bundle typeArgs = fragment.getArguments();
        // The usage type defaults to 8 and both times to 0 when the arguments or keys are missing;
        // only type 8 produces chart data in onLoadFinished.
        final int usageType = typeArgs != null ? typeArgs.getInt("it", 8) : 8;
        final Bundle beginArgs = fragment.getArguments();
        final long ti = beginArgs != null ? beginArgs.getLong("bt", 0L) : 0L;
        final Bundle endArgs = fragment.getArguments();
        final long tj = endArgs != null ? endArgs.getLong("et", 0L) : 0L;
        // The second bound is one past the end day's key: begin and end on the same day with key K
        // give the bounds K and K + 1.
        final String[] args2 = {
                Long.toString(DateSizeUtils.getDayKey(ti)),
                Long.toString(DateSizeUtils.getDayKey(tj) + 1L),
        };
        String pkgFilter = UsageQueryUtils.wrapUsageFilter(usageType, UsageQueryUtils.buildPkgFilterClause(ctx, usageType));
        // The selection is closed with a parenthesis and a GROUP BY on fcat is appended, so the
        // surrounding query text must supply the matching parentheses. Rows are aggregated per
        // category, most usage time first, with ties broken by app count.
        final String where = pkgFilter.concat(") GROUP BY (fcat");
        final String order = "sum_utime DESC, cnt_app DESC";
        return new SwitchableCursorLoader(ctx, usageType, UsageContract.CONTENT_URI, UsageContract.PROJECTION, where, args2, order, false);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object result) {
        final Cursor data = (Cursor) result;
        if (cursor == data) {
            if (data == null) {
                frg.showEmpty();
            }
        } else {
            cursor = data;
            if (data != null && data.getCount() != 0) {
                if (loader instanceof SwitchableCursorLoader) {
                    SwitchableCursorLoader cursorLoader = (SwitchableCursorLoader) loader;
                    // copy the loaded table under its lock; only loaders of type 8 hand one out
                    CursorTable dt = null;
                    if (cursorLoader.usageType == 8) {
                        final CursorTable loaded = cursorLoader.table;
                        if (loaded != null) {
                            synchronized (loaded) {
                                if (cursorLoader.table.entryTable.entries.size() != 0) {
                                    dt = cursorLoader.table.clone();
                                }
                            }
                        }
                    }
                    // No table (wrong loader type, or a missing or empty table) shows the empty
                    // state; a cursor with rows is not enough on its own.
                    if (dt != null) {
                        EntryTable entryTable = null;
                        if (dt.entryTable.entries.size() > 0) {
                            entryTable = dt.entryTable;
                        }
                        if (entryTable == null) {
                            frg.showEmpty();
                        } else if (frg.getActivity() != null) {
                            final Bundle arguments = frg.getArguments();
                            final int selectedType;
                            if (arguments != null) {
                                // isci carries a category id to preselect. After use it is reset
                                // to MIN_VALUE in the arguments, so later loads fall back to the
                                // first slice.
                                selectedType = arguments.getInt("isci", Integer.MIN_VALUE);
                                if (selectedType != Integer.MIN_VALUE) {
                                    arguments.putInt("isci", Integer.MIN_VALUE);//only use once
                                }
                            } else {
                                selectedType = Integer.MIN_VALUE;
                            }
                            // The holder is a tuple: first is the Context, second an inner holder
                            // (its second is the pie chart, third the title view, fourth the pie
                            // data), third the list model and fourth the owning fragment.
                            CategoryViewHolder categoryVh = frg.categoryViewHolder;
                            CategoryViewHolder innerVh = (CategoryViewHolder) categoryVh.second;
                            final Context ctx = (Context) categoryVh.first;
                            final TextView tvTitle = (TextView) innerVh.third;
                            final SegmentedDataProvider pieDp = new SegmentedDataProvider(ctx, entryTable);
                            innerVh.fourth = pieDp;
                            final PieChartView pieChart = (PieChartView) innerVh.second;
                            pieChart.dataProvider = pieDp;
                            // The selection and the three caches are cleared so the chart rebuilds
                            // its layout, labels and shapes for the new data.
                            pieChart.selectedIndex = -1;
                            pieChart.layoutCache = null;
                            pieChart.labelCache = null;
                            pieChart.shapeCache = null;
                            pieChart.invalidate();
                            // Spaces become line breaks, so each word of the duration prints on
                            // its own line. The text is set as SPANNABLE so applyCircleCountSpans
                            // can add spans to it.
                            final String title = DateSizeUtils.formatDurationText(ctx, entryTable.totalBytes(), 1, 2).replace(' ', '\n');
                            tvTitle.setText(title, TextView.BufferType.SPANNABLE);
                            ImageUtils.applyCircleCountSpans(tvTitle, false, true);
                            ChartModel chartModel = (ChartModel) categoryVh.third;
                            chartModel.total = entryTable.totalBytes();
                            chartModel.entries = entryTable.sortedEntries(true);
                            chartModel.listAdapter.notifyDataSetChanged();
                            if (entryTable.entries.size() > 0) {
                                int index;
                                if (selectedType != Integer.MIN_VALUE) {
                                    int idx = -1;
                                    final SegmentedDataProvider dp = (SegmentedDataProvider) innerVh.fourth;
                                    if (dp != null) {
                                        final CategoryEntry[] dpEntries = dp.entries;
                                        if (dpEntries != null) {
                                            // The preselected id is looked up by its position in
                                            // the pie's entries; an id that is not found, or a
                                            // missing data provider, falls back to slice 0.
                                            for (int k = 0; k < dpEntries.length; k++) {
                                                if (dpEntries[k].categoryId == selectedType) {
                                                    idx = k;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (idx < 0) {
                                        idx = 0;
                                    }
                                    index = idx;
                                } else {
                                    index = 0;
                                }
                                // selecting the already selected slice clears the selection
                                final PieChartView chart = (PieChartView) innerVh.second;
                                final int current = chart.selectedIndex;
                                final int newSelection = current == index ? -1 : index;
                                // Example: with slice 0 already selected and index 0, the chart
                                // gets -1 and no slice stays highlighted, while the list below
                                // still selects row 0.
                                if (newSelection != current) {
                                    chart.selectedIndex = newSelection;
                                    chart.invalidate();
                                }
                                final UsageLogCategoryViewFrg owner = (UsageLogCategoryViewFrg) categoryVh.fourth;
                                final ChartModel model = (ChartModel) categoryVh.third;
                                if (index >= 0) {
                                    model.listView.scrollToPosition(index);
                                    if (model.selectedIndex != index) {
                                        model.selectedIndex = index;
                                        model.listAdapter.notifyDataSetChanged();
                                    }
                                    final CategoryEntry[] entries = model.entries;
                                    // The category id is read from the list model's sorted entries
                                    // at the same index, and is MIN_VALUE when that index is out
                                    // of range.
                                    owner.updateChartData(entries != null && index != -1 && (index >= 0 && index < entries.length)
                                            ? entries[index].categoryId : Integer.MIN_VALUE);
                                }
                            }
                            // The content is shown, and the restore flag consumed, only after the
                            // chart and the list are filled.
                            frg.setContentVisible(true);
                            if (restoreFlag) {
                                restoreFlag = false;
                            }
                        }
                    } else {
                        frg.showEmpty();
                    }
                }
            } else {
                frg.showEmpty();
            }
        }
        UsageLogCategoryViewFrg.playPendingAnimation(frg);
    }
}
