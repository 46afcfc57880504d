/*
 * Adapts a Cursor of app usage rows to a RecyclerView-style list with stable ids. swapCursor
 * installs a new cursor and sends range notifications, and the count, bind, id and onResult
 * methods read rows only while dataValid is set. The three row readers all write into the one
 * shared appRow record. Bind and onResult also look up or create a PseudoAppObj per package name
 * in appCache, so both reuse the same cached object for a package. onResult opens the app options
 * window for the chosen row.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import androidx.collection.ArrayMap;

public final class PseudoAppAdapter extends BaseEntity implements Filterable, FrameListener {
    /**
     * When true, swapCursor only stores the new cursor and clears dataValid, sending no change
     * notifications.
     */
    public boolean swapDeferred;
    public AppFilter filter;
    public Cursor cursor = null;
    /**
     * Set only by a non-deferred swap to a non-null cursor; while it is false, rows count as zero
     * and bindContent fails.
     */
    public boolean dataValid = false;
    public final BaseListFragment host;
    public final LayoutInflater inflater;
    /**
     * One record is reused for every row read, so its fields hold only the most recent bind, id or
     * onResult lookup.
     */
    public final AppUsageRecord appRow = new AppUsageRecord();
    public final PackageManager packageManager;
    public final NoIconBitmapCache iconLoader;
    /**
     * Keyed by package name; this class adds entries but never removes them.
     */
    public final ArrayMap appCache = new ArrayMap(0);
    public PseudoAppAdapter parentAdapter;

    public PseudoAppAdapter(BaseListFragment fragment) {
        this.setHasStableIds(true);
        this.host = fragment;
        Context context = fragment.requireContext();
        this.inflater = LayoutInflater.from(context);
        this.packageManager = context.getPackageManager();
        this.iconLoader = new NoIconBitmapCache(fragment);
        // Listeners are only attached while the base adapter allows it.
        if (!this.listenersLocked) {
            // When listeners are locked, parentAdapter stays null and onResult does nothing.
            this.parentAdapter = this;
            this.listener = this;
            this.entity = this;
        }
    }

    /**
     * Returns the previous cursor without closing it, or null when the same cursor is passed
     * again.
     */
    public final Cursor swapCursor(Cursor cursor) {
        Cursor on_savedCursor = this.cursor;
        if (cursor == on_savedCursor) {
            return null;
        }
        if (this.swapDeferred) {
            this.cursor = cursor;
            this.dataValid = false;
            return on_savedCursor;
        }
        int i = 0;
        // A null or closed old cursor counts as 0 rows, and the range calls below reconcile this
        // old count with the new count i.
        int count = (on_savedCursor == null || on_savedCursor.isClosed()) ? 0 : on_savedCursor.getCount();
        if (cursor != null) {
            i = cursor.getCount();
        }
        // Shrinking from 5 rows to 3 removes positions 3 and 4 here, then marks 0 to 2 as changed.
        if (count > i) {
            this.notifyItemRangeRemoved(i, count - i);
        }
        this.cursor = cursor;
        if (cursor != null) {
            // the row id column (BaseColumns._ID; its name was lost as "", which no cursor has)
            cursor.getColumnIndexOrThrow("_id");
            this.dataValid = true;
        } else {
            this.dataValid = false;
        }
        this.notifyDataSetChanged();
        if (count == i) {
            if (i > 0) {
                this.notifyItemRangeChanged(0, i);
                return on_savedCursor;
            }
            return on_savedCursor;
        } else if (count < i) {
            this.notifyItemRangeInserted(count, i - count);
            if (count > 0) {
                this.notifyItemRangeChanged(0, count);
                return on_savedCursor;
            }
            return on_savedCursor;
        } else {
            if (i > 0) {
                this.notifyItemRangeChanged(0, i);
                return on_savedCursor;
            }
            return on_savedCursor;
        }
    }

    @Override
    public final Filter getFilter() {
        AppFilter appFilter = this.filter;
        if (appFilter == null) {
            appFilter = new AppFilter(this);
            this.filter = appFilter;
        }
        return appFilter;
    }

    @Override
    public final void bindContent(androidx.recyclerview.widget.RecyclerView.ViewHolder frameInfo, int i) {
        // Requires a valid cursor that can move to position i; otherwise ContinuationHelper.fail
        // is called with a message.
        if (this.dataValid) {
            if (this.cursor.moveToPosition(i)) {
                Cursor rowCursor = this.cursor;
                AppViewHolder appViewHolder = (AppViewHolder) frameInfo;
                AppUsageRecord appInfo = this.appRow;
                // Fills the shared appRow from the current row, and its package name and label
                // then key the cache lookup below.
                UsageHistoryUtil.readFullRecord(rowCursor, appInfo);
                Context context = this.inflater.getContext();
                String pkg = appInfo.packageName;
                String appLabel = appInfo.label;
                ArrayMap appUsageMap = this.appCache;
                // The first bind of a package creates its PseudoAppObj, and later binds and
                // onResult reuse it.
                PseudoAppObj pseudoApp = (PseudoAppObj) appUsageMap.get(pkg);
                if (pseudoApp == null) {
                    pseudoApp = new PseudoAppObj(pkg, appLabel);
                    appUsageMap.put(pkg, pseudoApp);
                }
                String iconPkg = pseudoApp.packageName;
                this.iconLoader.loadIcon(iconPkg, appViewHolder.iconView, this.packageManager);
                appViewHolder.titleView.setText(appInfo.label);
                appViewHolder.sizeView.setText(DateSizeUtils.formatDurationText(context, appInfo.duration, 0, Integer.MAX_VALUE));
                return;
            }
            ContinuationHelper.fail(StringUtils3.concat(i, "couldn't move cursor to position "));
            return;
        }
        ContinuationHelper.fail("this should only be called when the cursor is valid");
    }

    @Override
    public final long getItemId(int i) {
        Cursor cursor;
        Cursor rowCursor;
        if (this.dataValid && (cursor = this.cursor) != null && !cursor.isClosed() && this.cursor.moveToPosition(i)) {
            rowCursor = this.cursor;
        } else {
            rowCursor = null;
        }
        if (rowCursor != null) {
            // Columns 4 and 5 supply the package name and label, and normalize runs before
            // hashCode, which would throw on a null field.
            String string = rowCursor.getString(4);
            AppUsageRecord appInfo = this.appRow;
            appInfo.packageName = string;
            appInfo.label = rowCursor.getString(5);
            UsageHistoryUtil.normalize(appInfo);
            // The id is the bitwise OR of the two int hashes, sign-extended to long, so hashes 1
            // and 2 give 3; a row that cannot be read gets 0.
            return appInfo.packageName.hashCode() | appInfo.label.hashCode();
        }
        return 0L;
    }

    /**
     * A closed cursor reports 0 rows even while dataValid is still true.
     */
    @Override
    public final int getContentCount() {
        if (this.dataValid) {
            Cursor cursor = this.cursor;
            if (cursor != null && !cursor.isClosed()) {
                return this.cursor.getCount();
            }
            return 0;
        }
        return 0;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup) {
        return new AppViewHolder(this.inflater.inflate(2131494428, viewGroup, false));
    }

    @Override
    public final void onResult(BaseEntity renderContext, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // Positions outside 0 to getContentCount() minus 1 are ignored.
        if (position >= 0 && position < getContentCount()) {
            PseudoAppAdapter parent = this.parentAdapter;
            if (parent != null) {
                PseudoAppAdapter adapter = (PseudoAppAdapter) renderContext;
                Cursor cursor;
                Cursor rowCursor;
                if (this.dataValid && (cursor = this.cursor) != null && !cursor.isClosed() && this.cursor.moveToPosition(position)) {
                    rowCursor = this.cursor;
                } else {
                    rowCursor = null;
                }
                AppViewHolder viewHolder = (AppViewHolder) holder;
                // Host, record, cache and package manager come from parentAdapter, which the
                // constructor sets to this adapter.
                androidx.fragment.app.Fragment fragment = parent.host;
                AppUsageRecord callbackAppInfo = parent.appRow;
                if (rowCursor != null) {
                    callbackAppInfo.packageName = rowCursor.getString(4);
                    callbackAppInfo.label = rowCursor.getString(5);
                    UsageHistoryUtil.normalize(callbackAppInfo);
                    // Nothing opens unless the row has a package name and the host fragment
                    // currently has an activity.
                    if (callbackAppInfo.packageName != null && fragment != null && fragment.getActivity() != null) {
                        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                        String pkg = callbackAppInfo.packageName;
                        String appLabel = callbackAppInfo.label;
                        ArrayMap appUsageMap = parent.appCache;
                        PseudoAppObj pseudoApp = (PseudoAppObj) appUsageMap.get(pkg);
                        if (pseudoApp == null) {
                            pseudoApp = new PseudoAppObj(pkg, appLabel);
                            appUsageMap.put(pkg, pseudoApp);
                        }
                        // When lastUpdateTime still holds Long.MIN_VALUE, loadPackageInfo runs
                        // before the options window is started.
                        if (pseudoApp.lastUpdateTime == Long.MIN_VALUE) {
                            pseudoApp.loadPackageInfo(activity, parent.packageManager);
                        }
                        AppOpts2Wnd.startAppOpts(activity, pseudoApp, false, viewHolder.iconView, null, false);
                    }
                }
            }
        }
    }
}
