/*
 * Search suggestions of the find-apps SearchView: the recent queries kept as string list "s" in the
 * "app_suggestions" JSON store, newest first, shown through a SuggestionCursor (mode 0: _id and
 * suggest_text_1). addSuggestion stores a submitted query and swaps in a cursor over the new list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import org.json.JSONArray;

import java.util.ArrayList;

public final class SuggestionAdapter extends SimpleCursorAdapter {
    /** Kept queries at most; older ones drop off the end. */
    private static final int MAX_SUGGESTIONS = 20;

    /** Column of the suggestion text in the cursor rows (suggest_text_1). */
    public final int queryColumn = 1;
    private final JsonPrefsStore store;

    public SuggestionAdapter(Context context, SuggestionCursor cursor) {
        super(context, android.R.layout.simple_list_item_1, cursor,
                new String[]{SuggestionCursor.columnNames[1]}, new int[]{android.R.id.text1}, 0);
        store = (JsonPrefsStore) cursor.data;
    }

    /**
     * Moves the query to the front of the stored list (blank queries are ignored); may run off the
     * main thread, the cursor swap is posted to it.
     */
    public void addSuggestion(String query) {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        store.getStringListInto("s", list);
        list.remove(query);
        list.add(0, query);
        while (list.size() > MAX_SUGGESTIONS) {
            list.remove(list.size() - 1);
        }
        SettingsEditor editor = new SettingsEditor(store);
        editor.putRawValue(new JSONArray(list), "s");
        editor.commitAll();

        MatrixCursor cursor = new MatrixCursor(SuggestionCursor.columnNames, list.size());
        for (int i = 0; i < list.size(); i++) {
            cursor.addRow(new Object[]{i + 1, list.get(i)});
        }
        ThreadUtils.mainHandler.post(() -> changeCursor(cursor));
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor == null ? "" : cursor.getString(queryColumn);
    }
}
