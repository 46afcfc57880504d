/*
 * Helpers for content-provider access through unstable ContentProviderClients. One applies
 * operation batches, splitting large ones; the other runs a query and hands the cursor and its
 * client to an AppCursorFactory. Failures are reported through DebugLog and turned into null
 * results instead of being thrown.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ProviderClientUtils {

    public static final ContentResolver resolver;
    public static final AtomicBoolean initialized;
    public static final ArrayList pendingOperations;

    static{
        BaseApplication app = BaseApplication.instance;
        resolver = PlaceUtils.getInstance().getContentResolver();
        initialized = new AtomicBoolean(false);
        pendingOperations = new ArrayList();
    }

    public static void releaseClient(ContentProviderClient client){
        if(client != null) client.close();
    }

    /**
     * Returns null when the client cannot be acquired or a whole batch throws; the client is
     * closed on every path.
     */
    public static ContentProviderResult[] applyBatchSafely(Context context, ContentResolver resolver, ArrayList ops){
        int size = ops.size();
        ContentProviderClient client = null;
        ContentProviderResult[] results;

        try {
            try {
                client = resolver.acquireUnstableContentProviderClient("com.lorsaza.gphone.uninstaller.data");
                if (client == null) {
                    releaseClient(client);
                    return null;
                }
                // Large batches are applied in chunks of at most 500 operations
                if (size > 500) {
                    ArrayList collected = new ArrayList();
                    ArrayList<ContentProviderOperation> chunk = new ArrayList<>();
                    int index = 0;
                    while (index < size) {
                        int limit = Math.min(size, index + 500);
                        chunk.clear();
                        chunk.addAll(ops.subList(index, limit));
                        try {
                            collected.addAll(Arrays.asList(client.applyBatch(chunk)));
                        } catch (Exception e) {
                            DebugLog.report(context, "_ApplyBatch", e, false);
                            releaseClient(client);
                            return null;
                        }
                        index = limit;
                    }
                    results = (ContentProviderResult[]) collected.toArray(new ContentProviderResult[0]);
                } else {
                    results = client.applyBatch(ops);
                }
            } catch (Exception e) {
                DebugLog.report(context, "_ApplyBatch", e, false);
                releaseClient(client);
                return null;
            }
        } catch (Throwable t) {
            releaseClient(client);
            throw t;
        }
        client.close();
        return results;
    }

    public static final AppCursorFactory queryProvider(final Context context, final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder, final CancellationSignal cancellationSignal){
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            Cursor cursor;
            // A null client or a null cursor both release any client and end with null.
            if(client != null && (cursor = client.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)) != null){
                // On success the client stays open and is handed to the AppCursorFactory along
                // with the cursor.
                return new AppCursorFactory(cursor, client);
            } else {

                releaseClient(client);
            }
        } catch (Exception e) {

            releaseClient(client);
            DebugLog.report(context, "query " + uri, e, false);
            return null;
        }
        return null;
    }
}
