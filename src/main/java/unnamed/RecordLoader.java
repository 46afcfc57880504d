/*
 * Loader of install-log records (InstallHistoryProvider rows joined with their package) for the
 * log pages: a CursorLoader over the query CommonUtils.buildTimeRangeQuery builds, which also keeps
 * the sort mode the page asked for (1 = newest first, else by name) so the page can label it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

public final class RecordLoader extends CursorLoader {
    public final int sortOrder;

    public RecordLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortBy, int sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortBy);
        this.sortOrder = sortOrder;
    }
}
