/*
 * Stores one widget's layout and colour settings in the widget_mua SharedPreferences file, each
 * field under a short suffix followed by the widget id. load builds an object for an id with
 * defaults for missing keys, save writes every field under the current widgetId, and delete
 * removes them. syncWidgets uses all three to move settings from old widget ids to new ones.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

public final class MuaSettingsRestorer {
    /**
     * One buffer shared by every key call, which is why key is synchronized on the class.
     */
    public static final StringBuffer keyBuffer = new StringBuffer(64);
    public int backgroundColor;
    public int buttonStyle;
    public int columnCount;
    public int iconColor;
    public int maxHeight;
    public int maxWidth;
    public int minHeight;
    public int minWidth;
    public boolean showBorder;
    public int rowCount;
    public int widgetId;

    public final void delete(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("widget_mua", Context.MODE_PRIVATE).edit();
        int id = this.widgetId;
        // Removes the same keys save writes, including id, which load never reads.
        edit.remove(key(id, "id"));
        edit.remove(key(id, "cn"));
        edit.remove(key(id, "rn"));
        edit.remove(key(id, "miw"));
        edit.remove(key(id, "mih"));
        edit.remove(key(id, "maw"));
        edit.remove(key(id, "mah"));
        edit.remove(key(id, "bc"));
        edit.remove(key(id, "ic"));
        edit.remove(key(id, "bts"));
        edit.remove(key(id, "smb"));
        Diagnostics2.applyPrefs(edit);
    }

    /**
     * Pairs oldIds[n] with newIds[n], so newIds must be at least as long as oldIds. All old
     * settings are loaded before any save, so a new id equal to a still-unread old id cannot
     * overwrite it first.
     */
    public static void syncWidgets(Context context, int[] oldIds, int[] newIds) {
        int i = 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("widget_mua", Context.MODE_PRIVATE);
        int length = oldIds.length;
        SparseArray sparseArray = new SparseArray();
        for (int oldId : oldIds) {
            sparseArray.put(oldId, load(sharedPreferences, oldId));
        }
        for (int index = 0; index < length; index++) {
            MuaSettingsRestorer muaSettingsRestorer = (MuaSettingsRestorer) sparseArray.get(oldIds[index]);
            // Example: oldIds {5, 7} and newIds {7, 9} copy settings of 5 to id 7 and of 7 to id
            // 9; the loop below then deletes id 5 if kotlin.collections.ArraysKt.contains(newIds, 5) is false.
            muaSettingsRestorer.widgetId = newIds[index];
            muaSettingsRestorer.save(context);
        }
        while (i < length) {
            // SparseArray keeps its keys in ascending order, so ids are taken from it rather than
            // from oldIds.
            int keyAt = sparseArray.keyAt(i);
            if (!kotlin.collections.ArraysKt.contains(newIds, keyAt)) {
                MuaSettingsRestorer muaSettingsRestorer2 = (MuaSettingsRestorer) sparseArray.valueAt(i);
                // The save loop switched widgetId to the new id and delete works on widgetId, so
                // it is set back to the old key first.
                muaSettingsRestorer2.widgetId = keyAt;
                muaSettingsRestorer2.delete(context);
            }
            i++;
        }
    }

    /**
     * Example: key(12, "cn") returns "cn12".
     */
    public static synchronized String key(int i, String str) {
        StringBuffer stringBuffer = keyBuffer;
        stringBuffer.setLength(0);
        return stringBuffer.append(str).append(i).toString();
    }

    public static MuaSettingsRestorer load(SharedPreferences sharedPreferences, int i) {
        MuaSettingsRestorer muaSettingsRestorer = new MuaSettingsRestorer();
        muaSettingsRestorer.widgetId = i;
        muaSettingsRestorer.columnCount = sharedPreferences.getInt(key(i, "cn"), 0);
        muaSettingsRestorer.rowCount = sharedPreferences.getInt(key(i, "rn"), 0);
        muaSettingsRestorer.minWidth = sharedPreferences.getInt(key(i, "miw"), 0);
        muaSettingsRestorer.minHeight = sharedPreferences.getInt(key(i, "mih"), 0);
        muaSettingsRestorer.maxWidth = sharedPreferences.getInt(key(i, "maw"), 0);
        muaSettingsRestorer.maxHeight = sharedPreferences.getInt(key(i, "mah"), 0);
        muaSettingsRestorer.backgroundColor = sharedPreferences.getInt(key(i, "bc"), -531300097);
        muaSettingsRestorer.iconColor = sharedPreferences.getInt(key(i, "ic"), -1);
        muaSettingsRestorer.buttonStyle = sharedPreferences.getInt(key(i, "bts"), 0);
        muaSettingsRestorer.showBorder = sharedPreferences.getBoolean(key(i, "smb"), true);
        return muaSettingsRestorer;
    }

    public final void save(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("widget_mua", Context.MODE_PRIVATE).edit();
        int id = this.widgetId;
        edit.putInt(key(id, "id"), id);
        edit.putInt(key(id, "cn"), this.columnCount);
        edit.putInt(key(id, "rn"), this.rowCount);
        edit.putInt(key(id, "miw"), this.minWidth);
        edit.putInt(key(id, "mih"), this.minHeight);
        edit.putInt(key(id, "maw"), this.maxWidth);
        edit.putInt(key(id, "mah"), this.maxHeight);
        edit.putInt(key(id, "bc"), this.backgroundColor);
        edit.putInt(key(id, "ic"), this.iconColor);
        edit.putInt(key(id, "bts"), this.buttonStyle);
        edit.putBoolean(key(id, "smb"), this.showBorder);
        Diagnostics2.applyPrefs(edit);
    }
}
