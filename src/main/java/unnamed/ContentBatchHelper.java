/*
 * Wraps content provider insert, update, delete and bulk insert. Each either runs at once through
 * an unstable provider client or, while the shared batching flag in ProviderClientUtils is set, is
 * queued as a ContentProviderOperation in the shared pending list. clearBatch turns batching on
 * and empties the list, the write methods then fill it, and applyBatch turns batching off and
 * submits the list in one call, so these calls need that order. Direct calls report any exception
 * to ErrorReporter and return 0 or null rather than throwing. The class also holds Compose's
 * rememberScrollState/verticalScroll under the names callers use, plus abstract start and stop hooks for
 * subclasses.
 */
package unnamed;

import android.database.Cursor;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public abstract class ContentBatchHelper {
    /** SdkUtils' names for ProviderClientUtils' batch state: running = batching on, pending = queued operations. */
    public static final java.util.concurrent.atomic.AtomicBoolean running = ProviderClientUtils.initialized;
    public static final java.util.ArrayList pending = ProviderClientUtils.pendingOperations;
    public static final android.content.ContentResolver resolver = ProviderClientUtils.resolver;

    public static final int delete(Context context, Uri uri, String str, String[] strArr) {
        // While batching, the operation is only queued and 1 is returned as the count, because the
        // real number of deleted rows is not known until applyBatch runs.
        if (ProviderClientUtils.initialized.get()) {
            ArrayList operations = ProviderClientUtils.pendingOperations;
            // The pending list is shared by every caller, so each add, apply and clear holds its
            // lock.
            synchronized (operations) {
                if (ProviderClientUtils.initialized.get()) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
                    if (str != null) {
                        builder.withSelection(str, strArr);
                    }
                    operations.add(builder.build());
                    return 1;
                }
            }
        }
        ContentProviderClient client = null;
        try {
            // A client is acquired on every call and always released in finally. If no provider
            // matches the URI the client is null and 0 is returned.
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            return client != null ? client.delete(uri, str, strArr) : 0;
        } catch (Exception e) {
            DebugLog.report(context, "delete " + uri, e, false);
            return 0;
        } finally {
            ProviderClientUtils.releaseClient(client);
        }
    }

    public static final int bulkInsert(Context context, Uri uri, ContentValues[] contentValuesArr) {
        // Bulk insert differs from the other writes: it reads the batching flag but discards the
        // value and always writes at once.
        ProviderClientUtils.initialized.get();
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            return client != null ? client.bulkInsert(uri, contentValuesArr) : 0;
        } catch (Exception e) {
            DebugLog.report(context, "bulk insert " + uri, e, false);
            return 0;
        } finally {
            ProviderClientUtils.releaseClient(client);
        }
    }

    /**
     * Reads every row of the URI into one reused BatteryRow, filling time, value and status from
     * columns 0, 1 and 2. It hands that same object to the sink for each row, so a sink that keeps
     * rows must copy them. It returns the row count as an Integer, or null when the query gives no
     * cursor; for example, three rows give three sink calls and 3.
     */
    public static final Object queryCount(Context context, Uri uri, BatteryRowWriter batteryRow) {
        Cursor cursor = ProviderClientUtils.queryProvider(context, uri, null, null, null, null, null);
        if (cursor != null) {
            Integer count;
            try {
                UsageEvent row = (UsageEvent) batteryRow.row;
                UsageEventLogger sink = (UsageEventLogger) batteryRow.sink;
                int rowCount = cursor.getCount();
                if (cursor.moveToFirst()) {
                    do {
                        row.timestamp = cursor.getLong(0);
                        row.flags = cursor.getInt(1);
                        row.level = (byte) cursor.getShort(2);
                        sink.log(row);
                    } while (cursor.moveToNext());
                }
                count = rowCount;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(cursor, e);
                }
            }
            cursor.close();
            return count;
        }
        return null;
    }

    public static final ContentProviderResult[] applyBatch(Context context) {
        // compareAndSet lets only one caller apply a given batch. When batching was already off,
        // it returns null and leaves the list alone.
        if (!ProviderClientUtils.initialized.compareAndSet(true, false)) {
            return null;
        }
        ArrayList operations = ProviderClientUtils.pendingOperations;
        ContentProviderResult[] results;
        synchronized (operations) {
            results = ProviderClientUtils.applyBatchSafely(context, ProviderClientUtils.resolver, operations);
            // The list is cleared under the same lock as the apply, so no operation can be added
            // between the two and then be dropped without being applied.
            operations.clear();
        }
        return results;
    }

    public static final int update(Context context, Uri uri, ContentValues values, String str, String[] strArr) {
        // Follows the same queue-or-run rule as delete. Values are always attached, and the
        // selection only when one is given.
        if (ProviderClientUtils.initialized.get()) {
            ArrayList operations = ProviderClientUtils.pendingOperations;
            synchronized (operations) {
                if (ProviderClientUtils.initialized.get()) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri);
                    builder.withValues(values);
                    if (str != null) {
                        builder.withSelection(str, strArr);
                    }
                    operations.add(builder.build());
                    return 1;
                }
            }
        }
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            return client != null ? client.update(uri, values, str, strArr) : 0;
        } catch (Exception e) {
            DebugLog.report(context, "update " + uri, e, false);
            return 0;
        } finally {
            ProviderClientUtils.releaseClient(client);
        }
    }

    public static final boolean isBatching() {
        ContentResolver resolver = ProviderClientUtils.resolver;
        return ProviderClientUtils.initialized.get();
    }

    /** Compose's rememberScrollState(0): a saveable scroll position kept in the composition. */
    public static final androidx.compose.foundation.ScrollState rememberScrollPosition(androidx.compose.runtime.Composer composer) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /**
     * Keeps a StateFactory in the composer's slot and rebuilds it only when composer.changed(0)
     * reports a change or the slot is still EMPTY. It then passes the factory to
     * SaveableState.remember with ScrollPosition.SAVER.
     */
    public static final androidx.compose.foundation.ScrollState rememberScrollPosition(ComposerScope composer) {
        Object[] inputs = new Object[0];
        boolean changed = composer.changed(0);
        Object value = composer.rememberedValue();
        if (changed || value == Sentinel.EMPTY) {
            value = (kotlin.jvm.functions.Function0) () -> new androidx.compose.foundation.ScrollState(0);
            composer.updateRememberedValue(value);
        }
        kotlin.jvm.functions.Function0 factory = (kotlin.jvm.functions.Function0) value;
        return androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(inputs, androidx.compose.foundation.ScrollState.Companion.getSaver(), (String) null, (kotlin.jvm.functions.Function0<androidx.compose.foundation.ScrollState>) factory, (androidx.compose.runtime.Composer) composer, 0, 4);
    }

    /**
     * Chains a clip, a vertical ScrollableElement that shares the position's interaction tracker,
     * and a ScrollLayoutElement bound to the same position, in that order.
     */
    public static androidx.compose.ui.Modifier verticalScroll(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.ScrollState position) {
        androidx.compose.foundation.interaction.InteractionSource interactions = position.getInteractionSource();
        return androidx.compose.foundation.ScrollKt.verticalScroll(modifier, position, true, (androidx.compose.foundation.gestures.FlingBehavior) null, false)
                .then(androidx.compose.ui.Modifier.Companion)
                .then(androidx.compose.ui.Modifier.Companion);
    }

    /** Starts batching; operations are queued until {@link #applyBatch(Context)} is called. */
    public static final void clearBatch() {
        // If batching is already on, the call returns at once and keeps the queued operations
        // instead of clearing them.
        if (!ProviderClientUtils.initialized.compareAndSet(false, true)) {
            return;
        }
        ArrayList operations = ProviderClientUtils.pendingOperations;
        synchronized (operations) {
            operations.clear();
        }
    }

    public static final Uri insert(Context context, Uri uri, ContentValues values) {
        // While batching, the input URI is returned unchanged, because the inserted row's URI
        // exists only after applyBatch.
        if (ProviderClientUtils.initialized.get()) {
            ArrayList operations = ProviderClientUtils.pendingOperations;
            synchronized (operations) {
                if (ProviderClientUtils.initialized.get()) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
                    builder.withValues(values);
                    operations.add(builder.build());
                    return uri;
                }
            }
        }
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            return client != null ? client.insert(uri, values) : null;
        } catch (Exception e) {
            DebugLog.report(context, "insert " + uri, e, false);
            return null;
        } finally {
            ProviderClientUtils.releaseClient(client);
        }
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void setActive(boolean active) {}

    public abstract void start();

    public abstract void stop();

    public abstract void setIndex(int index);

    public abstract void setEnabled(boolean enabled);

    public abstract boolean isStarted();
}
