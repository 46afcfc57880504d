/*
 * Stores per-widget settings in the private "widget_usage" preferences file, one key per field,
 * each key a short prefix followed by the widget id. loadFromPrefs and load read a state back,
 * save and delete write or remove the whole key set through one editor, and updateWidgets moves
 * stored states from old ids to new ids. Every key is built by loadPrefs, which reuses one static
 * buffer under the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

public final class UsageWidgetState {
    /**
     * Scratch buffer shared by all loadPrefs calls; it keeps nothing between calls because
     * loadPrefs clears it first.
     */
    public static final StringBuffer sharedBuffer = new StringBuffer(64);
    public int bgColor;
    public int columns;
    public int maxHeight;
    public int maxWidth;
    public int mode;
    public int minHeight;
    public int minWidth;
    public int rows;
    public boolean showShadow;
    public int textColor;
    public int widgetId;

    /**
     * Absent keys fall back to 0 for mode and sizes, to the fixed constants for the two colors,
     * and to true for the border flag, so an id that was never saved still yields a usable state.
     * The "id" key that save writes is not read here.
     */
    public static UsageWidgetState loadFromPrefs(SharedPreferences preferences, int widgetId) {
        UsageWidgetState state = new UsageWidgetState();
        state.mode = 0;
        state.columns = 0;
        state.rows = 0;
        state.minWidth = 0;
        state.minHeight = 0;
        state.maxWidth = 0;
        state.maxHeight = 0;
        state.widgetId = widgetId;
        state.mode = preferences.getInt(loadPrefs(widgetId, "md"), 0);
        state.columns = preferences.getInt(loadPrefs(widgetId, "cn"), 0);
        state.rows = preferences.getInt(loadPrefs(widgetId, "rn"), 0);
        state.minWidth = preferences.getInt(loadPrefs(widgetId, "nw"), 0);
        state.minHeight = preferences.getInt(loadPrefs(widgetId, "nh"), 0);
        state.maxWidth = preferences.getInt(loadPrefs(widgetId, "xw"), 0);
        state.maxHeight = preferences.getInt(loadPrefs(widgetId, "xh"), 0);
        state.bgColor = preferences.getInt(loadPrefs(widgetId, "bc"), -1602466305);
        state.textColor = preferences.getInt(loadPrefs(widgetId, "tc"), -520093697);
        state.showShadow = preferences.getBoolean(loadPrefs(widgetId, "smb"), true);
        return state;
    }

    /**
     * savedIds[i] pairs with appWidgetIds[i], so appWidgetIds must be at least as long as
     * savedIds. Example: savedIds {5, 7} and appWidgetIds {7, 9} save the old data of 5 under 7
     * and the old data of 7 under 9, then delete only the keys of 5, because 7 is still in use.
     */
    public static void updateWidgets(Context context, int[] savedIds, int[] appWidgetIds) {
        int length = savedIds.length;
        SharedPreferences preferences = context.getSharedPreferences("widget_usage", Context.MODE_PRIVATE);
        SparseArray<UsageWidgetState> sparseArray = new SparseArray<>();
        // Every state is read before any is written, so moving the data of 5 onto 7 cannot
        // overwrite the data of 7 before it has been loaded.
        for (int i : savedIds) {
            sparseArray.put(i, loadFromPrefs(preferences, i));
        }
        // Store every state under its new id
        for (int i2 = 0; i2 < length; i2++) {
            UsageWidgetState state = sparseArray.get(savedIds[i2]);
            state.widgetId = appWidgetIds[i2];
            state.save(context);
        }
        // Drop entries whose old id is no longer in use
        for (int i3 = 0; i3 < length; i3++) {
            // keyAt walks the entries in SparseArray key order rather than savedIds order; each
            // key is the old id of its state.
            int widgetId = sparseArray.keyAt(i3);
            if (!kotlin.collections.ArraysKt.contains(appWidgetIds, widgetId)) {
                UsageWidgetState state2 = sparseArray.valueAt(i3);
                // The second loop set widgetId to the new id, so the old id is restored before
                // delete builds its keys.
                state2.widgetId = widgetId;
                state2.delete(context);
            }
        }
    }

    public void save(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("widget_usage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int widgetId = this.widgetId;
        editor.putInt(loadPrefs(widgetId, "id"), this.widgetId);
        editor.putInt(loadPrefs(widgetId, "md"), this.mode);
        editor.putInt(loadPrefs(widgetId, "cn"), this.columns);
        editor.putInt(loadPrefs(widgetId, "rn"), this.rows);
        editor.putInt(loadPrefs(widgetId, "nw"), this.minWidth);
        editor.putInt(loadPrefs(widgetId, "nh"), this.minHeight);
        editor.putInt(loadPrefs(widgetId, "xw"), this.maxWidth);
        editor.putInt(loadPrefs(widgetId, "xh"), this.maxHeight);
        editor.putInt(loadPrefs(widgetId, "bc"), this.bgColor);
        editor.putInt(loadPrefs(widgetId, "tc"), this.textColor);
        editor.putBoolean(loadPrefs(widgetId, "smb"), this.showShadow);
        Diagnostics2.applyPrefs(editor);
    }

    public static UsageWidgetState load(Context context, int appWidgetId) {
        SharedPreferences preferences = context.getSharedPreferences("widget_usage", Context.MODE_PRIVATE);
        return loadFromPrefs(preferences, appWidgetId);
    }

    // Builds the preference key: prefix followed by the widget id
    public static synchronized String loadPrefs(int widgetId, String prefix) {
        StringBuffer stringBuffer = sharedBuffer;
        // The buffer is cleared before each key, and toString returns a new String, so the result
        // stays valid after later calls. Example: prefix "nw" with widgetId 12 gives "nw12".
        stringBuffer.setLength(0);
        return stringBuffer.append(prefix).append(widgetId).toString();
    }

    public void delete(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("widget_usage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int widgetId = this.widgetId;
        editor.remove(loadPrefs(widgetId, "id"));
        editor.remove(loadPrefs(widgetId, "md"));
        editor.remove(loadPrefs(widgetId, "cn"));
        editor.remove(loadPrefs(widgetId, "rn"));
        editor.remove(loadPrefs(widgetId, "nw"));
        editor.remove(loadPrefs(widgetId, "nh"));
        editor.remove(loadPrefs(widgetId, "xw"));
        editor.remove(loadPrefs(widgetId, "xh"));
        editor.remove(loadPrefs(widgetId, "bc"));
        editor.remove(loadPrefs(widgetId, "tc"));
        editor.remove(loadPrefs(widgetId, "smb"));
        Diagnostics2.applyPrefs(editor);
    }
}
