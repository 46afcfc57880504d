/*
 * Constants naming the content URIs and column projections used to query the package table and
 * request bulk deletes from the uninstaller's data provider.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Holds only constants; BaseColumns supplies _ID, which ID_COLUMNS and ALL_COLUMNS use as their
 * first column.
 */
public abstract class UninstallerContract implements BaseColumns {

    // Content URI for package table
    public static final Uri PACKAGE_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/pkg");

    // URI for bulk delete operations
    public static final Uri BULK_DELETE_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/pkg/bulkdel");

    // Projections for different query patterns
    public static final String[] ID_COLUMNS           = { _ID },
                                      NAME_COLUMNS         = { "name" },
                                      NOTE_COLUMNS         = { "note" },
                                      UCAT_COLUMNS         = { "ucat" },
                                      UCAT_CAT_COLUMNS     = { "ucat", "cat" },
                                      ALL_COLUMNS          = { _ID, "pkg", "name", "ver", "vcode", "time", "type", "aiflag", "ast", "cat", "ucat", "note" };
}
