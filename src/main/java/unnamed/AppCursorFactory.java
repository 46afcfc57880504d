/*
 * A cursor from a content provider together with the ContentProviderClient that produced it:
 * closing the cursor also releases the client, so query helpers can hand both out as one object.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.database.CursorWrapper;

public final class AppCursorFactory extends CursorWrapper {
    public final ContentProviderClient client;

    public AppCursorFactory(Cursor cursor, ContentProviderClient client) {
        super(cursor);
        this.client = client;
    }

    @Override
    public void close() {
        try {
            super.close();
        } finally {
            if (client != null) {
                client.close();
            }
        }
    }
}
