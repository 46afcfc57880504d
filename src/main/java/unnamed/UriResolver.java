/*
 * Asks a content Uri's provider for the document's display name (OpenableColumns.DISPLAY_NAME).
 * File-scheme Uris answer with their last path segment.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public final class UriResolver {
    private UriResolver() {
    }

    /** The display name, or null when the provider has none or cannot be asked. */
    public static String resolveName(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getLastPathSegment();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
