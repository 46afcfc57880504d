/*
 * Loader callbacks that load a cursor for a ChartCheckyFragment. When the loader yields usage
 * statistics, they fill the fragment's text and chart; on any empty or missing data they fall back
 * to the loading view. current holds the last delivered cursor so that a repeat delivery can be
 * recognised.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Locale;

public final class CursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    public boolean restoreFlag;
    public Object current;
    public final Object owner;

    public CursorLoaderCallbacks(LongSparseMap cursorMap, TypedWrapper wrapper) {
        this.current = cursorMap;
        this.owner = wrapper;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Reset on every loader creation so a flag from an earlier load never carries over when
        // args are absent.
        this.restoreFlag = false;
        if (args != null) {
            this.restoreFlag = args.getBoolean(ChartCheckyFragment.SAVED_STATE_KEY, false);
        }
        return UsageDb.createUsageLoader(((ChartCheckyFragment) this.owner).getActivity());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (((Cursor) this.current) != null) {
            this.current = null;
        }
        ((ChartCheckyFragment) this.owner).showLoading();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Cursor cursor = data;
        ChartCheckyFragment frag = (ChartCheckyFragment) this.owner;
        Cursor oldCursor = (Cursor) this.current;
        // A redelivery of the same cursor redraws nothing; only a null repeat falls back to
        // loading.
        if (oldCursor == cursor) {
            if (cursor == null) {
                frag.showLoading();
            }
        } else {
            this.current = cursor;
            if (cursor == null || cursor.getCount() == 0) {
                frag.showLoading();
            } else if (loader instanceof UsageStatsCursorLoader) {
                UsageSnapshot snapshot = ((UsageStatsCursorLoader) loader).snapshotStats();
                if (snapshot == null) {
                    frag.showLoading();
                } else {
                    FragmentActivity context = frag.getActivity();
                    String category = context.getString(2131887338);
                    String formattedText = String.format(Locale.getDefault(), "%s %d %s / %s", new Object[]{
                        context.getString(2131886174),
                        snapshot.peakCount,
                        CountFormatter.formatUnit(context),
                        category
                    });
                    frag.errorText.setText(formattedText);

                    Long savedPos = frag.savedPosition;
                    // Position priority is a saved position, else the chart's non-zero current
                    // time, else the start of today. For example, with nothing saved and
                    // currentTime 0 the chart opens at today's start, and that value is saved for
                    // later loads.
                    if (savedPos == null) {
                        long chartTime = frag.chartView.cursorTime;
                        if (chartTime != 0L) {
                            savedPos = chartTime;
                        } else {
                            savedPos = DateUtil.startOfDay(System.currentTimeMillis());
                        }
                        frag.savedPosition = savedPos;
                    }

                    long posMillis = savedPos.longValue();
                    // currentTime is set after reset, so the chosen position holds whatever reset
                    // clears.
                    frag.chartView.reset();
                    frag.chartView.cursorTime = posMillis;

                    FragmentActivity activity = frag.getActivity();
                    CheckCountRenderer renderer = new CheckCountRenderer(activity, snapshot);
                    frag.chartView.setRenderer(renderer);

                    frag.showChart(true);

                    if (this.restoreFlag) {
                        this.restoreFlag = false;
                    }
                }
            }
        }
    }

    /**
     * Searches the owner's handler list in order for the first item whose id matches, and returns
     * that item's activeHover, or false when none matches.
     */
    public boolean isSelected(long id) {
        ArrayList list = (ArrayList) ((TypedWrapper) this.owner).handler;
        int size = list.size();
        PointerInputEventData found = null;
        for (int i = 0; i < size; i++) {
            PointerInputEventData item = (PointerInputEventData) list.get(i);
            if (item.id == id) { // PointerId equality: the packed long ids compared
                found = item;
                break;
            }
        }
        return found != null ? found.activeHover : false;
    }

    public CursorLoaderCallbacks(ChartCheckyFragment fragment) {
        this.owner = fragment;
    }
}
