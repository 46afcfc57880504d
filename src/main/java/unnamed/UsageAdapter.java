/*
 * UsageLogFrg's grid adapter: the grouped usage rows (GroupedUsageAdapter). The page builds it without a cursor
 * (its loader swaps one in) and without an action mode (the log has no multi-select menu).
 */
package unnamed;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

public final class UsageAdapter extends GroupedUsageAdapter {
    public UsageAdapter(AppCompatActivity activity, Cursor cursor) {
        super(activity, null);
        if (cursor != null) {
            swapCursor(cursor);
        }
    }
}
