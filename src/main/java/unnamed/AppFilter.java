/*
 * The search filter of the app-list adapters, picked by kind (the adapters build it as
 * new AppFilter(this, kind)). Kind 0: AppListAdapter6 (the installed-apps pages): a case-insensitive
 * substring match on the app label (falling back to the package name); the result is the list of
 * matching positions in the adapter's items, which becomes its filteredItems (null = no filter).
 * Kind 2: PseudoAppAdapter (the current cursor passes through).
 * Kind 5: IgnoredAppsAdapter (the same match on the app name; the result is the matching apps).
 * Other kinds (4 AppListAdapter3, 7 AppListAdapter8) are added by their owners.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Filter;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.Locale;

public final class AppFilter extends Filter {
    public final Object adapter;
    public final byte kind;

    public AppFilter(Object adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    /**
     * Kind 2: PseudoAppAdapter (the usage-history list): the query is not matched; the result is the
     * adapter's current cursor (as SearchFilter mode 2 does for the CursorListAdapter twin).
     */
    public AppFilter(PseudoAppAdapter adapter) {
        this(adapter, (byte) 2);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        switch (kind) {
            case 2: {
                FilterResults results = new FilterResults();
                android.database.Cursor cursor = ((PseudoAppAdapter) adapter).cursor;
                results.values = cursor;
                results.count = cursor != null ? cursor.getCount() : 0;
                return results;
            }
            case 0: {
                FilterResults results = new FilterResults();
                if (TextUtils.isEmpty(constraint)) {
                    results.values = null;
                    results.count = 0;
                    return results;
                }
                Locale locale = LocaleHelper.getCurrentLocale();
                String query = constraint.toString().toLowerCase(locale);
                ArrayList<AppObj> items = new ArrayList<>(((AppListAdapter6) adapter).items);
                ArrayList<Integer> matches = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    AppObj app = items.get(i);
                    if (app == null) {
                        continue;
                    }
                    String text = app.label != null ? app.label : app.packageName;
                    if (text != null && text.toLowerCase(locale).contains(query)) {
                        matches.add(i);
                    }
                }
                results.values = matches;
                results.count = matches.size();
                return results;
            }
            case 5: {
                // IgnoredAppsAdapter: the apps whose name (or package name) contains the text,
                // case-insensitively; the result is the matching apps themselves.
                FilterResults results = new FilterResults();
                if (TextUtils.isEmpty(constraint)) {
                    results.values = null;
                    results.count = 0;
                    return results;
                }
                IgnoredAppsAdapter ignoredAdapter = (IgnoredAppsAdapter) adapter;
                Locale locale = LocaleHelper.getCurrentLocale();
                String query = constraint.toString().toLowerCase(locale);
                ArrayList all;
                synchronized (ignoredAdapter.lock) {
                    all = new ArrayList(ignoredAdapter.allItems);
                }
                ArrayList matches = new ArrayList();
                for (Object o : all) {
                    com.lorsaza.gphone.uninstaller.mua.MUAppObj app = (com.lorsaza.gphone.uninstaller.mua.MUAppObj) o;
                    String text = app.activityName != null ? app.activityName : app.packageName;
                    if (text != null && text.toLowerCase(locale).contains(query)) {
                        matches.add(app);
                    }
                }
                results.values = matches;
                results.count = matches.size();
                return results;
            }
            default:
                throw new IllegalStateException("AppFilter: unknown kind " + kind);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void publishResults(CharSequence constraint, FilterResults results) {
        switch (kind) {
            case 2: {
                // A different, non-null cursor replaces the adapter's one, which is closed.
                PseudoAppAdapter cursorAdapter = (PseudoAppAdapter) adapter;
                if (results.values != null && results.values != cursorAdapter.cursor) {
                    android.database.Cursor old = cursorAdapter.swapCursor((android.database.Cursor) results.values);
                    if (old != null) {
                        try {
                            old.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
            case 0: {
                AppListAdapter6 appAdapter = (AppListAdapter6) adapter;
                appAdapter.filteredItems = (ArrayList<Integer>) results.values;
                appAdapter.notifyDataSetChanged();
                return;
            }
            case 5: {
                IgnoredAppsAdapter ignoredAdapter = (IgnoredAppsAdapter) adapter;
                synchronized (ignoredAdapter.lock) {
                    ignoredAdapter.filteredItems = (ArrayList) results.values;
                }
                ignoredAdapter.notifyDataSetChanged();
                return;
            }
            default:
                throw new IllegalStateException("AppFilter: unknown kind " + kind);
        }
    }
}
