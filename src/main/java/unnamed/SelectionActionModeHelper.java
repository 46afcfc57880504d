/*
 * Tracks a set of selected adapter positions together with an optional action mode started through
 * a weakly held activity. Toggling or selecting all starts the mode on demand, and every change to
 * the set calls notifyDataSetChanged. Emptying the set by toggling finishes the mode.
 * finishActionMode clears the selection and drops the handle. saveState and restoreState carry the
 * mode flag and the positions across a Bundle, under keys built from the class name.
 */
package unnamed;

import android.os.Bundle;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Set;
import androidx.collection.MutableScatterSet;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

public final class SelectionActionModeHelper {
    /**
     * Held weakly, so the helper does not keep the activity alive; if the activity has been
     * collected, startActionMode leaves actionMode null.
     */
    public final WeakReference activityRef;
    /**
     * isActionModeActive and saveState treat any non-null handle as an active mode.
     */
    public ActionMode actionMode;
    public final ActionMode.Callback callback;
    public final BaseAdapter adapter;
    public final Set selectedPositions;

    public static final String ACTION_MODE_KEY;
    public static final String SELECTED_KEY;

    static {
        Class cls = SelectionActionModeHelper.class;
        String name = cls.getName();
        ACTION_MODE_KEY = name.concat(".am");
        SELECTED_KEY = name.concat(".s");
    }

    public SelectionActionModeHelper(AppCompatActivity activity, BaseAdapter adapter, ActionMode.Callback callback) {
        this.activityRef = new WeakReference(activity);
        this.actionMode = null;
        this.callback = callback;
        this.adapter = adapter;
        this.selectedPositions = new MutableScatterSet(6).asMutableSet();
    }

    public final void restoreState(Bundle bundle) {
        if (bundle != null) {
            // The mode is started before the positions are restored because startActionMode clears
            // the selection; the reverse order would wipe the restored set.
            if (bundle.getBoolean(ACTION_MODE_KEY, false)) {
                startActionMode();
            }

            int[] selected = bundle.getIntArray(SELECTED_KEY);
            if (selected != null) {
                Set set = this.selectedPositions;
                set.clear();
                int i = 0;
                int len = selected.length;
                while (i < len) {
                    set.add(Integer.valueOf(selected[i]));
                    i++;
                }
            }
        }
    }

    public final boolean isActionModeActive() {
        ActionMode mode = this.actionMode;
        return mode != null;
    }

    /**
     * The adapter is notified only when something was removed; finishMode also finishes an
     * existing mode, but this method does not null the handle.
     */
    public final void clearSelection(boolean finishMode) {
        Set set = this.selectedPositions;
        int size = set.size();
        if (size > 0) {
            set.clear();
            this.adapter.notifyDataSetChanged();
        }

        if (finishMode) {
            ActionMode mode = this.actionMode;
            if (mode != null) {
                mode.finish();
            }
        }
    }

    public final void saveState(Bundle outBundle) {
        ActionMode mode = this.actionMode;
        if (mode != null) {
            outBundle.putBoolean(ACTION_MODE_KEY, true);
        }

        Set set = this.selectedPositions;
        int size = set.size();
        // Nothing is written when the set is empty, so restoreState then leaves the current
        // selection unchanged.
        if (size > 0) {
            int[] arr = new int[size];
            Iterator iterator = set.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int pos = ((Integer) iterator.next()).intValue();
                arr[index] = pos;
                index++;
            }

            outBundle.putIntArray(SELECTED_KEY, arr);
        }
    }

    public final void startActionMode() {
        ActionMode.Callback cb = this.callback;
        // Returns without doing anything when there is no callback or a mode already exists, so
        // repeated calls never clear an active selection.
        if (cb == null || this.actionMode != null) {
            return;
        }

        AppCompatActivity act = (AppCompatActivity) this.activityRef.get();
        if (act != null) {
            this.actionMode = act.startSupportActionMode(cb);
        }
        // Runs even when the activity is gone, so a fresh start always empties the selection.
        this.clearSelection(false);
    }

    /**
     * Removing a position notifies the adapter. Adding one first starts the mode if needed, which
     * clears any earlier selection, and then adds it. Example: with {3} selected,
     * toggleSelection(3) removes 3, leaving size 0, so the mode is finished.
     */
    public final void toggleSelection(int position) {
        Integer posInt = Integer.valueOf(position);
        Set set = this.selectedPositions;
        if (set.contains(posInt)) {
            if (set.contains(Integer.valueOf(position))) {
                set.remove(Integer.valueOf(position));
                this.adapter.notifyDataSetChanged();
            }
        } else {
            if (!this.isActionModeActive()) {
                this.startActionMode();
            }

            if (!set.contains(Integer.valueOf(position))) {
                set.add(Integer.valueOf(position));
                this.adapter.notifyDataSetChanged();
            }
        }

        int size = set.size();
        if (size == 0) {
            ActionMode mode = this.actionMode;
            if (mode != null) {
                mode.finish();
            }
        }
    }

    public final void finishActionMode() {
        if (this.actionMode != null) {
            this.clearSelection(false);
            this.actionMode = null;
        }
    }

    public final void selectAll() {
        if (!this.isActionModeActive()) {
            this.startActionMode();
        }

        BaseAdapter adapter = this.adapter;
        int count = adapter.getCount();
        int added = 0;
        int i = 0;
        while (i < count) {
            // add returns false for positions already selected, so added counts only new ones;
            // with 5 rows and {1,3} selected, added becomes 3 and the adapter is notified once.
            if (this.selectedPositions.add(i)) {
                added++;
            }
            i++;
        }

        if (added > 0) {
            adapter.notifyDataSetChanged();
        }
    }
}
