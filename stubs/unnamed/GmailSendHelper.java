/*
 * Stand-in for the private lambda of GMS phenotype's Gservices loader (getFlag(name): a binder-aware
 * read of one Gservices value). queryCachedValue asks the Google services settings provider
 * (SettingsUris.CONTENT_URI) for the name, as Gservices.getString does: the value is column 1 of the
 * row the provider returns, null when there is no provider or no row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

public final class GmailSendHelper {
    public final BillingCallbackWrapper loader;
    public final String name;

    public GmailSendHelper(BillingCallbackWrapper loader, String name) {
        this.loader = loader;
        this.name = name;
    }

    public Object queryCachedValue() {
        Context context = (Context) loader.payload;
        Cursor cursor = context.getContentResolver().query(SettingsUris.CONTENT_URI, null, null, new String[] {name}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }
}
