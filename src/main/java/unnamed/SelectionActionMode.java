/*
 * Keeps a set of selected integer ids for a list and ties it to an AppCompat action mode started
 * on a weakly held activity. toggleSelection and selectAll open the mode before adding ids, and
 * removing the last id ends it. Every change to the set calls notifyDataSetChanged on the adapter.
 * saveState and restoreState carry the open flag and the ids through a Bundle. Starting a mode
 * always empties the set, so a caller that starts and selects must start first.
 */
package unnamed;

import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.collection.MutableScatterSet;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Set;

public final class SelectionActionMode {
    public static final String MODE_KEY;
    public static final String SELECTED_KEY;
    /**
     * Held weakly so this object does not keep the activity alive; start gets no mode once it has
     * been collected.
     */
    public final WeakReference<AppCompatActivity> activityRef;
    public final ActionMode.Callback callback;
    public ActionMode actionMode;
    public final BaseAdapter adapter;
    public final Set<Integer> selectedIds;

    static {
        String name = SelectionActionMode.class.getName();
        MODE_KEY = name.concat(".am");
        SELECTED_KEY = name.concat(".s");
    }

    public SelectionActionMode(AppCompatActivity appCompatActivity, BaseAdapter baseAdapter, ActionMode.Callback callback) {
        this.activityRef = new WeakReference<>(appCompatActivity);
        this.actionMode = null;
        this.callback = callback;
        this.adapter = baseAdapter;
        this.selectedIds = new MutableScatterSet<Integer>().asMutableSet();
    }

    /**
     * Removes i if present, else adds it; after either branch an empty set finishes the mode.
     * Example: with {3}, toggleSelection(3) empties the set and finishes the mode, while
     * toggleSelection(5) yields {3, 5}.
     */
    public final void toggleSelection(int i) {
        if (this.selectedIds.contains(Integer.valueOf(i))) {
            if (this.selectedIds.contains(Integer.valueOf(i))) {
                this.selectedIds.remove(Integer.valueOf(i));
                this.adapter.notifyDataSetChanged();
            }
        } else {
            // Must come before the add: start clears the set, so adding first would lose i.
            if (!isActive()) {
                start();
            }
            if (!this.selectedIds.contains(Integer.valueOf(i))) {
                this.selectedIds.add(Integer.valueOf(i));
                this.adapter.notifyDataSetChanged();
            }
        }
        if (this.selectedIds.size() == 0) {
            ActionMode actionMode = this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    }

    public final boolean isActive() {
        return this.actionMode != null;
    }

    /**
     * Empties the ids without finishing the mode and drops the reference, so isActive turns false;
     * a second call returns at once.
     */
    public final void finish() {
        if (this.actionMode == null) {
            return;
        }
        clearSelection(false);
        this.actionMode = null;
    }

    public final void start() {
        ActionMode.Callback callback = this.callback;
        // A missing callback or a mode already held means nothing happens, so a repeat call never
        // clears an existing selection.
        if (callback == null || this.actionMode != null) {
            return;
        }
        AppCompatActivity appCompatActivity = this.activityRef.get();
        if (appCompatActivity != null) {
            this.actionMode = appCompatActivity.startSupportActionMode(callback);
        }
        // Runs whenever the guard passes, even if no mode was obtained.
        clearSelection(false);
    }

    public final void restoreState(Bundle bundle) {
        // start comes first because it clears the set, and the saved ids are added after it; a
        // missing id array leaves the current set as it is.
        if (bundle != null) {
            if (bundle.getBoolean(MODE_KEY, false)) {
                start();
            }
            int[] intArray = bundle.getIntArray(SELECTED_KEY);
            if (intArray != null) {
                this.selectedIds.clear();
                for (int i : intArray) {
                    this.selectedIds.add(Integer.valueOf(i));
                }
            }
        }
    }

    public final void clearSelection(boolean finishMode) {
        if (this.selectedIds.size() > 0) {
            this.selectedIds.clear();
            this.adapter.notifyDataSetChanged();
        }
        if (finishMode) {
            ActionMode actionMode = this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    }

    public final void saveState(Bundle bundle) {
        // Keys are written only when there is something to store; restoreState reads a missing
        // mode key as false and skips a missing id array.
        if (this.actionMode != null) {
            bundle.putBoolean(MODE_KEY, true);
        }
        int size = this.selectedIds.size();
        if (size > 0) {
            int[] ids = new int[size];
            Iterator<Integer> it = this.selectedIds.iterator();
            int i = 0;
            while (it.hasNext()) {
                ids[i] = it.next().intValue();
                i++;
            }
            bundle.putIntArray(SELECTED_KEY, ids);
        }
    }

    public final void selectAll() {
        if (!isActive()) {
            start();
        }
        // Adds every position from 0 to count - 1 and notifies only if one was new; e.g. count 4
        // with {1, 2} adds 0 and 3, then notifies once.
        int count = this.adapter.getCount();
        int i = 0;
        for (int position = 0; position < count; position++) {
            if (this.selectedIds.add(Integer.valueOf(position))) {
                i++;
            }
        }
        if (i > 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /** Whether the selection (action) mode is on, as the list fragments ask it: isActive(). */
    public final boolean isSelectionMode() {
        return isActive();
    }

    /** Starts the selection mode from the list's menu: start(). */
    public final void startSelection() {
        start();
    }

    /** restoreState under the name the activity log page uses. */
    public final void restore(Bundle bundle) {
        restoreState(bundle);
    }

    /** saveState under the name the activity log page uses. */
    public final void save(Bundle bundle) {
        saveState(bundle);
    }
}
