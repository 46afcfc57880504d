/*
 * Adapter filter whose integer mode picks both the adapter type the source is cast to and how
 * matches are found and delivered. performFiltering builds FilterResults from the source's full
 * item list, and publishResults writes the values into that adapter's filteredItems, or swaps its
 * cursor, and tells the adapter to refresh. As with any android.widget.Filter, the first runs on a
 * worker thread and the second on the UI thread; the scans in modes 1 and 3 to 6 and the default
 * hold the source's lock while reading. A source of the wrong type for its mode fails with
 * ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsListFrg;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import kotlin.Lazy;

public final class SearchFilter extends Filter {

    /**
     * Selects the branch in convertResultToString, publishResults and performFiltering; 2 is the
     * cursor mode, and values without a case fall to the IgnoreListAdapter branch.
     */
    public final int mode;
    /**
     * Cast per mode: 0 AppListAdapter6, 1 BubbleIgnoredAppsAdapter, 2 CursorListAdapter, 3
     * EditHuaListAdapter, 5 PinnedAppsAdapter2, and 4, 6 and every other value IgnoreListAdapter.
     */
    public final Filterable source;

    @Override
    public CharSequence convertResultToString(Object obj) {
        switch (mode) {
            case 2: {
                Cursor cursor = (Cursor) obj;
                if (cursor == null) {
                    return "";
                }
                return cursor.toString();
            }
            default:
                return super.convertResultToString(obj);
        }
    }

    /**
     * Mode 6 filter over IgnoreListAdapter items: a case-insensitive substring match of the query
     * against each AppUsageItem's appName in the default locale. For example the query "Map"
     * lowercases to "map" and keeps an item named "Road Map" but not "Mail".
     */
    private final Filter.FilterResults filterFmyItems(CharSequence charsequence) {
        Filter.FilterResults result = new Filter.FilterResults();
        // A null or empty query reports the full item count with null values, which publishResults
        // stores as a null filteredItems.
        if (TextUtils.isEmpty(charsequence)) {
            synchronized (((IgnoreListAdapter) source).lock) {
                result.count = ((IgnoreListAdapter) source).allItems.size();
                result.values = null;
            }
            return result;
        }
        // Matches go into a new list, so the published values are never the adapter's own allItems
        // list.
        ArrayList arraylist = new ArrayList();
        Locale locale = Locale.getDefault();
        String s = charsequence.toString().toLowerCase(locale);
        // Holding the lock across the whole loop keeps size() and get() consistent with any code
        // that changes allItems under the same lock.
        synchronized (((IgnoreListAdapter) source).lock) {
            ArrayList items = ((IgnoreListAdapter) source).allItems;
            for (int i = 0, j = items.size(); i < j; i++) {
                AppUsageItem appusageitem = (AppUsageItem) items.get(i);
                if (appusageitem.appName.toLowerCase(locale).contains(s)) {
                    arraylist.add(appusageitem);
                }
            }
        }
        result.count = arraylist.size();
        result.values = arraylist;
        return result;
    }

    /**
     * Used by mode 3 (EditHuaListAdapter, CommandEntry elements).
     */
    private final Filter.FilterResults filterHgsItems(CharSequence charsequence) {
        // Same empty-query and substring rules as the AppUsageItem filters, but matched on
        // CommandEntry.name under the EditHuaListAdapter lock.
        Filter.FilterResults result = new Filter.FilterResults();
        if (TextUtils.isEmpty(charsequence)) {
            synchronized (((EditHuaListAdapter) source).lock) {
                result.count = ((EditHuaListAdapter) source).allItems.size();
                result.values = null;
            }
            return result;
        }
        ArrayList arraylist = new ArrayList();
        Locale locale = Locale.getDefault();
        String s = charsequence.toString().toLowerCase(locale);
        synchronized (((EditHuaListAdapter) source).lock) {
            ArrayList items = ((EditHuaListAdapter) source).allItems;
            for (int i = 0, j = items.size(); i < j; i++) {
                CommandEntry nameditem = (CommandEntry) items.get(i);
                if (nameditem.name.toLowerCase(locale).contains(s)) {
                    arraylist.add(nameditem);
                }
            }
        }
        result.count = arraylist.size();
        result.values = arraylist;
        return result;
    }

    /**
     * Used by mode 4 (IgnoreListAdapter, AppUsageItem elements).
     */
    private final Filter.FilterResults filterMuApps(CharSequence charsequence) {
        // Returns the matching AppUsageItem objects themselves, not their positions as mode 0
        // does.
        Filter.FilterResults result = new Filter.FilterResults();
        if (TextUtils.isEmpty(charsequence)) {
            synchronized (((IgnoreListAdapter) source).lock) {
                result.count = ((IgnoreListAdapter) source).allItems.size();
                result.values = null;
            }
            return result;
        }
        ArrayList arraylist = new ArrayList();
        Locale locale = Locale.getDefault();
        String s = charsequence.toString().toLowerCase(locale);
        synchronized (((IgnoreListAdapter) source).lock) {
            ArrayList items = ((IgnoreListAdapter) source).allItems;
            for (int i = 0, j = items.size(); i < j; i++) {
                AppUsageItem muappobj = (AppUsageItem) items.get(i);
                if (muappobj.appName.toLowerCase(locale).contains(s)) {
                    arraylist.add(muappobj);
                }
            }
        }
        result.count = arraylist.size();
        result.values = arraylist;
        return result;
    }

    /**
     * Mode 5 filter over the pinned-app model: each label is lowercased and tested with
     * StringUtils3.contains against the lowercased query, reading model.apps under model.lock.
     */
    private final Filter.FilterResults filterPseudoApps(CharSequence charsequence) {
        Filter.FilterResults filterresults = new Filter.FilterResults();
        // Non-empty query branch; a null or zero-length query falls through to the full-count
        // result below.
        if (charsequence != null && charsequence.length() != 0) {
            ArrayList arraylist = new ArrayList();
            Locale locale = Locale.getDefault();
            String s = charsequence.toString().toLowerCase(locale);
            PinnedAppsAdapter adapter = (PinnedAppsAdapter2) source;
            synchronized (adapter.model.lock) {
                ArrayList items = adapter.model.apps;
                for (int i = 0, j = items.size(); i < j; i++) {
                    PseudoAppObj pseudoappobj = (PseudoAppObj) items.get(i);
                    if (StringUtils3.contains(pseudoappobj.label.toLowerCase(locale), s)) {
                        arraylist.add(pseudoappobj);
                    }
                }
            }
            filterresults.count = arraylist.size();
            filterresults.values = arraylist;
            return filterresults;
        }
        // Empty query: count is the size of model.apps and values is null, so publishing sets
        // filteredItems to null.
        PinnedAppsAdapter adapter = (PinnedAppsAdapter2) source;
        synchronized (adapter.model.lock) {
            filterresults.count = adapter.model.apps.size();
            filterresults.values = null;
        }
        return filterresults;
    }

    /**
     * Fixes mode 2, so this filter always runs the cursor branches.
     */
    public SearchFilter(CursorListAdapter cursorlistadapter) {
        super();
        mode = 2;
        source = cursorlistadapter;
    }

    /**
     * The caller must pass a source whose type matches what mode i casts it to.
     */
    public SearchFilter(Filterable filterable, int i) {
        super();
        mode = i;
        source = filterable;
    }

    @Override
    public final void publishResults(CharSequence charsequence, Filter.FilterResults filterresults) {
        // Outside cursor mode, filterresults.values goes straight into filteredItems: null for an
        // empty query, the new match list otherwise.
        switch (mode) {
            case 3: {
                EditHuaListAdapter adapter = (EditHuaListAdapter) source;
                adapter.filteredItems = (ArrayList) filterresults.values;
                adapter.notifyDataSetChanged();
                return;
            }

            case 4: {
                IgnoreListAdapter adapter = (IgnoreListAdapter) source;
                adapter.filteredItems = (ArrayList) filterresults.values;
                adapter.notifyDataSetChanged();
                return;
            }

            case 5: {
                // Besides setting filteredItems, toggles the fragment's empty view from the item
                // count of the adapter held in fragment.adapter: a count above 0 hides it (GONE),
                // 0 shows it; that adapter, not source, is the one notified.
                PinnedAppsAdapter adapter = (PinnedAppsAdapter2) source;
                adapter.filteredItems = (List) filterresults.values;
                ManagePinnedAppsListFrg fragment = adapter.fragment;
                View emptyView = (View) fragment.emptyView.getValue(fragment, ManagePinnedAppsListFrg.viewProperties[1]);
                Lazy lazy2 = fragment.adapter;
                emptyView.setVisibility(((PinnedAppsAdapter2) lazy2.getValue()).getItemCount() > 0 ? View.GONE : View.VISIBLE);
                ((PinnedAppsAdapter2) lazy2.getValue()).notifyDataSetChanged();
                return;
            }

            case 6: {
                IgnoreListAdapter adapter = (IgnoreListAdapter) source;
                adapter.filteredItems = (ArrayList) filterresults.values;
                adapter.notifyDataSetChanged();
                return;
            }

            // The count decides the notification: positive refreshes, zero invalidates. An empty
            // query on a list of 12 apps reports 12 and refreshes; a query matching nothing
            // reports 0 and invalidates.
            case 0: {
                AppListAdapter6 adapter = (AppListAdapter6) source;
                adapter.filteredItems = (ArrayList) filterresults.values;
                if (filterresults.count > 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetInvalidated();
                }
                return;
            }

            case 1: {
                BubbleIgnoredAppsAdapter adapter = (BubbleIgnoredAppsAdapter) source;
                adapter.filteredItems = (ArrayList) filterresults.values;
                adapter.notifyDataSetChanged();
                return;
            }

            case 2: {
                CursorListAdapter adapter = (CursorListAdapter) source;
                Cursor cursor = adapter.cursor;
                Object values = filterresults.values;
                // Swaps only when the result is a cursor other than the current one; a null result
                // or the same cursor leaves the adapter untouched.
                if (values != null && values != cursor) {
                    Cursor oldCursor = adapter.swapCursor((Cursor) values);
                    if (oldCursor != null) {
                        // The cursor returned by swapCursor is closed here, and any exception from
                        // close is ignored so publishing still finishes.
                        try {
                            oldCursor.close();
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }

            default: {
                IgnoreListAdapter adapter = (IgnoreListAdapter) source;
                adapter.filteredItems = (ArrayList) filterresults.values;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charsequence) {
        switch (mode) {
            case 2: {
                // Cursor mode does no text matching: it returns the adapter's current cursor and
                // its row count, or 0 and null when there is no cursor.
                Cursor cursor = ((CursorListAdapter) source).cursor;
                Filter.FilterResults filterresults = new Filter.FilterResults();
                if (cursor != null) {
                    filterresults.count = cursor.getCount();
                    filterresults.values = cursor;
                } else {
                    filterresults.count = 0;
                    filterresults.values = null;
                }
                return filterresults;
            }

            case 5:
                return filterPseudoApps(charsequence);

            case 3:
                return filterHgsItems(charsequence);

            case 6:
                return filterFmyItems(charsequence);

            case 4:
                return filterMuApps(charsequence);

            case 0: {
                Filter.FilterResults filterresults = new Filter.FilterResults();
                AppListAdapter6 adapter = (AppListAdapter6) source;
                // Mode 0 reports matches as Integer positions into adapter.items, not as the items
                // themselves.
                int j = adapter.items.size();
                if (charsequence == null || charsequence.length() == 0) {
                    filterresults.count = j;
                    filterresults.values = null;
                    return filterresults;
                }
                Random random = AppBase.random;
                CoroutineUtils.defaultScope();
                String componentName = PrefWnd.EXTRA_COMPONENT_NAME;
                // Search preferences choose which fields count: app name defaults on, package name
                // and note default off.
                boolean flag = AppPrefs.getInstance().getBoolean("find_app_name", true);
                boolean flag1 = AppPrefs.getInstance().getBoolean("find_pkg_name", false);
                boolean flag2 = AppPrefs.getInstance().getBoolean("find_note", false);
                Locale locale = Locale.getDefault();
                String s = charsequence.toString().toLowerCase(locale);
                // Capacity j is the most positions that can match.
                ArrayList arraylist = new ArrayList(j);
                for (int i = 0; i < j; i++) {
                    AppObj appobj = adapter.items.get(i);
                    String note = appobj.extra;
                    // A row matches if any enabled field contains the query, and the note is
                    // checked only when non-null. With only find_app_name on, the query "cal"
                    // keeps the positions of "Calculator" and "Calendar".
                    if (flag && appobj.label.toLowerCase(locale).contains(s)
                            || flag1 && appobj.packageName.toLowerCase(locale).contains(s)
                            || flag2 && note != null && note.toLowerCase(locale).contains(s)) {
                        arraylist.add(Integer.valueOf(i));
                    }
                }
                filterresults.count = arraylist.size();
                filterresults.values = arraylist;
                return filterresults;
            }

            // Mode 1 reads a BubbleIgnoredAppsAdapter source holding AppUsageItem, under that source's lock.
            case 1: {
                Filter.FilterResults result = new Filter.FilterResults();
                if (TextUtils.isEmpty(charsequence)) {
                    synchronized (((BubbleIgnoredAppsAdapter) source).lock) {
                        result.count = ((BubbleIgnoredAppsAdapter) source).allItems.size();
                        result.values = null;
                    }
                    return result;
                }
                ArrayList arraylist = new ArrayList();
                Locale locale = Locale.getDefault();
                String s = charsequence.toString().toLowerCase(locale);
                synchronized (((BubbleIgnoredAppsAdapter) source).lock) {
                    ArrayList items = ((BubbleIgnoredAppsAdapter) source).allItems;
                    for (int i = 0, j = items.size(); i < j; i++) {
                        AppUsageItem appusageitem = (AppUsageItem) items.get(i);
                        if (appusageitem.appName.toLowerCase(locale).contains(s)) {
                            arraylist.add(appusageitem);
                        }
                    }
                }
                result.count = arraylist.size();
                result.values = arraylist;
                return result;
            }

            // Any other mode filters an IgnoreListAdapter by appName, the same way as modes 4 and
            // 6.
            default: {
                Filter.FilterResults result = new Filter.FilterResults();
                if (TextUtils.isEmpty(charsequence)) {
                    synchronized (((IgnoreListAdapter) source).lock) {
                        result.count = ((IgnoreListAdapter) source).allItems.size();
                        result.values = null;
                    }
                    return result;
                }
                ArrayList arraylist = new ArrayList();
                Locale locale = Locale.getDefault();
                String s = charsequence.toString().toLowerCase(locale);
                synchronized (((IgnoreListAdapter) source).lock) {
                    ArrayList items = ((IgnoreListAdapter) source).allItems;
                    for (int i = 0, j = items.size(); i < j; i++) {
                        AppUsageItem appusageitem1 = (AppUsageItem) items.get(i);
                        if (appusageitem1.appName.toLowerCase(locale).contains(s)) {
                            arraylist.add(appusageitem1);
                        }
                    }
                }
                result.count = arraylist.size();
                result.values = arraylist;
                return result;
            }
        }
    }
}
