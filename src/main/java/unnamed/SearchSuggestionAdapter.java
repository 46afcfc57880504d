/*
 * The recent-search suggestions of a list's SearchView (UninstalledAppsFragment's search, set while
 * the search is open): one text row per saved query, newest first. saveQuery keeps the query the
 * search closed with, historyCursor reads them back; typed text narrows the rows to queries that
 * contain it. The queries live in the "search_history" preferences as a JSON array, at most 10.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Locale;

public final class SearchSuggestionAdapter extends SimpleCursorAdapter {
    public static final String PREFS_NAME = "search_history";
    public static final String KEY_QUERIES = "queries";
    public static final String COLUMN_QUERY = "query";
    public static final int MAX_QUERIES = 10;

    public final Context appContext;

    public SearchSuggestionAdapter(Context context, Cursor cursor) {
        super(context, android.R.layout.simple_list_item_1, cursor, new String[]{COLUMN_QUERY},
                new int[]{android.R.id.text1}, 0);
        this.appContext = context.getApplicationContext();
        setFilterQueryProvider(constraint -> historyCursor(appContext, constraint));
    }

    /** All saved queries, newest first, as rows (_id, query). */
    public static Cursor historyCursor(Context context) {
        return historyCursor(context.getApplicationContext(), null);
    }

    /** The saved queries containing constraint (case-insensitive); all of them for an empty constraint. */
    public static Cursor historyCursor(Context context, CharSequence constraint) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", COLUMN_QUERY});
        String filter = TextUtils.isEmpty(constraint) ? null : constraint.toString().toLowerCase(Locale.ROOT);
        long id = 0;
        for (String query : readQueries(context)) {
            if (filter == null || query.toLowerCase(Locale.ROOT).contains(filter)) {
                cursor.addRow(new Object[]{id++, query});
            }
        }
        return cursor;
    }

    /** Puts query first in the history (moving it up if it was there); empty queries are not kept. */
    public void saveQuery(String query) {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        String trimmed = query.trim();
        synchronized (SearchSuggestionAdapter.class) {
            ArrayList<String> queries = readQueries(appContext);
            queries.remove(trimmed);
            queries.add(0, trimmed);
            while (queries.size() > MAX_QUERIES) {
                queries.remove(queries.size() - 1);
            }
            JSONArray array = new JSONArray();
            for (String saved : queries) {
                array.put(saved);
            }
            prefs(appContext).edit().putString(KEY_QUERIES, array.toString()).apply();
        }
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        int column = cursor.getColumnIndex(COLUMN_QUERY);
        return column >= 0 ? cursor.getString(column) : super.convertToString(cursor);
    }

    static ArrayList<String> readQueries(Context context) {
        ArrayList<String> queries = new ArrayList<>();
        String json = prefs(context).getString(KEY_QUERIES, null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    queries.add(array.getString(i));
                }
            } catch (Exception e) {
                // an unreadable history counts as empty
            }
        }
        return queries;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
