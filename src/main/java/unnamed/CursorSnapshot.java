/*
 * What a cursor loader hands its callbacks besides the new cursor: the cursor the list showed when
 * the load started (oldCursor), the loaded one (newCursor) and their row counts, taken on the loader
 * thread by capture. The loader callbacks swap the list's cursor in two phases: phase 1 reports the
 * removed rows before the swap, phase 2 the inserted rows after it, to listener when one is set,
 * else as one range each through notifyRemoved / notifyInserted on adapter (positions shifted by
 * offset; changes collects the rows a listener reported).
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.MutableScatterSet;
import androidx.recyclerview.widget.RecyclerView;

public final class CursorSnapshot {
    /** Receives each phase of a swap (phase 1 removals, phase 2 insertions). */
    public interface Listener {
        void onChanged(CursorSnapshot diff);
    }

    public final Cursor oldCursor;
    public final Cursor newCursor;
    public int oldCount;
    public int newCount;
    /** 1 while removals are reported, 2 while insertions are. */
    public int phase;
    public int offset;
    public MutableScatterSet changes;
    /** The list adapter, set only while a phase is reported. */
    public RecyclerView.Adapter adapter;
    public Listener listener;

    public CursorSnapshot(Cursor oldCursor, Cursor newCursor) {
        this.oldCursor = oldCursor;
        this.newCursor = newCursor;
    }

    /** Takes the row counts of both cursors (a missing or closed cursor counts 0 rows). */
    public void capture() {
        this.oldCount = countOf(this.oldCursor);
        this.newCount = countOf(this.newCursor);
    }

    /** Same as capture (the name SwitchableCursorLoader uses). */
    public void apply() {
        capture();
    }

    public void notifyRemoved(int start, int count) {
        if (this.adapter != null) {
            this.adapter.notifyItemRangeRemoved(this.offset + start, count);
        }
    }

    public void notifyInserted(int start, int count) {
        if (this.adapter != null) {
            this.adapter.notifyItemRangeInserted(this.offset + start, count);
        }
    }

    private static int countOf(Cursor cursor) {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }
}
