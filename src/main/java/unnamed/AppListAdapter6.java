/*
 * Abstract list adapter that shows app entries, optionally narrowed by a filtered index list, and
 * routes row taps to a selection action mode and row-toggle clicks to a swipe-dismiss animation.
 * Every position lookup goes through toSourcePosition, so while filteredItems is set, adapter
 * positions index into it and the integers it stores index into items. Section indexing for the
 * fast scroller only works when a section index exists, no filter is applied and displayState is
 * empty; otherwise no sections are reported. Touch and click handling return early when no
 * listener was given, and otherwise cast the listener to AppListHost to reach the host's adapter
 * and search helper.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Set;
import androidx.collection.MutableScatterSet;

public abstract class AppListAdapter6 extends BaseAdapter
        implements View.OnClickListener, View.OnTouchListener, Filterable, SectionIndexer {
    /**
     * Backing list of app entries in source order; the indices held in filteredItems point into
     * it.
     */
    public ArrayList<AppObj> items;
    public final SelectionActionModeHelper selection;
    public final LayoutInflater inflater;
    public final PackageManager packageManager;
    /**
     * Starts at 0 in the constructor.
     */
    public int lastPosition;
    /**
     * Layout mode read by getItemViewType: the value 2 selects the grid row type and any other
     * value the list row type.
     */
    public int mode;
    /**
     * A non-zero size turns section mode off in isSectionMode.
     */
    public final androidx.collection.MutableIntSet displayState;
    public final Sorter sorter;
    /**
     * Indices into items for the rows that pass the current filter, or null when unfiltered; while
     * non-null it sets getCount and disables section mode.
     */
    public ArrayList<Integer> filteredItems;
    public final AppListHost listener;
    public final AppLabelBinder loader;
    public final NoIconBitmapCache imageCache;
    public final AppFilter filter;
    /**
     * Key built from the class name plus the suffix ".st".
     */
    public static final String SAVED_STATE_KEY = AppListAdapter6.class.getName()
            .concat(".st");
    /**
     * Holds section labels and their start positions; while null, no sections are reported.
     */
    public SectionIndex sectionIndexer;
    /**
     * Registered by the list fragments while resumed on the app-data URI: a change redraws the rows.
     */
    public final android.database.ContentObserver contentObserver =
            new android.database.ContentObserver(new android.os.Handler(android.os.Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    notifyDataSetChanged();
                }
            };

    /**
     * Creates the helpers this adapter owns; the selection helper receives this adapter, and the
     * package manager comes from the application context rather than the activity. filteredItems
     * starts null, so every item is shown until a filter runs.
     */
    public AppListAdapter6(androidx.appcompat.app.AppCompatActivity activity, androidx.appcompat.view.ActionMode.Callback selectionListener,
            AppListHost listener) {
        selection = new SelectionActionModeHelper(activity, this, selectionListener);
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        packageManager = activity.getApplicationContext().getPackageManager();
        items = new ArrayList<>();
        lastPosition = 0;
        imageCache = new NoIconBitmapCache();
        loader = new AppLabelBinder();
        displayState = new androidx.collection.MutableIntSet();
        filter = new AppFilter(this, (byte) 0);
        filteredItems = null;
        sorter = new Sorter();
    }

    /**
     * Row views carry their holder as the view tag; a cell tagged with anything else makes the
     * cast throw ClassCastException.
     */
    public ListItemHolder getViewHolder(View cell) {
        return (ListItemHolder) cell.getTag();
    }

    @Override
    public final void onClick(View v) {
        if (listener == null) {
            return;
        }
        final int vid = v.getId();
        // Only the row toggle reacts; its tag holds the adapter position of its row.
        if (vid == R.id.v_row_toggle) {
            final int position = (Integer) v.getTag();
            final SwipeDismissTouchListener h = listener.getSearchHelper();
            final AbsListView view = h.listView;
            View itemView;
            // Searches the visible children for the one showing that position, since only
            // on-screen rows can be animated; if the row has scrolled off screen, nothing happens.
            for (int i = 0, cnt = view.getChildCount(); i < cnt; ++i) {
                itemView = view.getChildAt(i);
                final int visiblePosition = view.getPositionForView(itemView);
                if (visiblePosition == position) {
                    // Hands the row's scale, alpha and translate sub-views, found by the ids the
                    // helper holds, to the dismiss animation.
                    h.animateDismiss(position, true, itemView.findViewById(h.scaleViewId),
                            itemView.findViewById(h.alphaViewId), itemView.findViewById(h.translateViewId));
                    return;
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent e) {
        // Acts only when the finger lifts from the item wrapper; every other event returns false
        // so normal touch handling continues.
        if (listener == null || view.getId() != R.id.v_item_wrapper
                || e.getActionMasked() != MotionEvent.ACTION_UP) {
            return false;
        }
        // The position is stored under a keyed tag that uses the wrapper id as its key.
        final int position = (Integer) view.getTag(R.id.v_item_wrapper);
        final AppListHost host = listener;
        // While action mode is active a tap toggles the row and refreshes the shown count;
        // otherwise the tap starts a new selection at this row. The event is consumed either way.
        if (host.getAdapter().selection.isActionModeActive()) {
            host.getAdapter().selection.toggleSelection(position);
            host.refreshCount();
            return true;
        }
        host.startSelection(position);
        return true;
    }

    @Override
    public final Object[] getSections() {
        // Returns an empty array, not null, outside section mode.
        return isSectionMode() ? sectionIndexer.sections : new String[0];
    }

    @Override
    public final int getPositionForSection(int sectionIndex) {
        // start position of the section, 0 when the index is out of range
        if (isSectionMode() && sectionIndex >= 0) {
            final int[] positions = sectionIndexer.positions;
            if (sectionIndex < positions.length) {
                return positions[sectionIndex];
            }
        }
        return 0;
    }

    @Override
    public final int getSectionForPosition(int position) {
        // Delegates the reverse lookup to the section index, and returns 0 outside section mode.
        return isSectionMode() ? sectionIndexer.getSectionIndex(position) : 0;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain adapter positions, so they shift whenever the filter or the order changes.
        return position;
    }

    @Override
    public final AppObj getItem(int position) {
        // Maps the adapter position into items, and returns null when the mapped index is past the
        // end of items.
        position = toSourcePosition(position);
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;  // grid view or list view
    }

    @Override
    public final int getItemViewType(int position) {
        // The row type depends only on mode, never on the position.
        position = mode;
        if (position == 2) {  // grid view
            return 1;
        }
        return 0;
    }

    @Override
    public final int getCount() {
        // With filteredItems [4, 9], the count is 2 even if items holds 10 entries.
        if (filteredItems != null) {
            return filteredItems.size();
        }
        return items.size();
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    public final Set<String> getAllPackageNames() {
        final int size = items.size();
        final Set<String> set = new MutableScatterSet(size).asMutableSet();
        AppObj item;
        for (int i = 0; i < size; ++i) {
            item = items.get(i);
            // Null entries are skipped, so the set can be smaller than items.size().
            if (item != null) {
                set.add(item.packageName);
            }
        }
        return set;
    }

    /**
     * Walks the selected adapter positions, maps each through getItem and collects package names;
     * with thirdPartyOnly set, entries whose isUserApp is false are skipped. Returns null, not an
     * empty list, when nothing is selected or every selected entry was skipped.
     */
    public final ArrayList<String> getSelectedPackages(boolean thirdPartyOnly) {
        final int count = getSelectedCount();
        if (count > 0) {
            final ArrayList<String> list = new ArrayList<>(count);
            AppObj e;
            for (Integer position : (Set<Integer>) selection.selectedPositions) {
                e = getItem(position);
                if (e == null || thirdPartyOnly && !e.isUserApp) {
                    continue;
                }
                list.add(e.packageName);
            }
            if (list.size() != 0) {
                return list;
            }
        }
        return null;
    }

    public final int getSelectedCount() {
        return selection.selectedPositions.size();
    }

    /**
     * With filteredItems [4, 9], position 1 maps to 9; without a filter the position comes back
     * unchanged. When filtered, the position must be below filteredItems.size().
     */
    public final int toSourcePosition(int position) {
        ArrayList<Integer> list = filteredItems;
        if (list != null) {
            return list.get(position).intValue();
        }
        return position;
    }

    /**
     * Section start positions are used only while the full, unfiltered list is shown and
     * displayState is empty.
     */
    public final boolean isSectionMode() {
        return sectionIndexer != null && filteredItems == null && displayState.getSize() == 0;
    }
}
