/*
 * Background load of records: doInBackground reads name and label from a package cursor into
 * AppUsageItem entries, sorts them with ReverseComparator and returns the list, and onPostExecute
 * hands it to deliverResults, which stores it and passes it to the record callbacks. onPreExecute
 * publishes an empty progress update before the background step runs.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class UsageRecordLoadTask
        extends BaseAsyncTask {
    public ArrayList values;

    public final void deliverResults(ArrayList arrayList) {
        this.values = arrayList;
        RecordListCallbacks callbacks = (RecordListCallbacks) this.getCallbacks(true);
        // Without a host the list is still stored in values but not delivered.
        if (callbacks.getHost() == null) {
            return;
        }
        if (callbacks.shouldKeepCopy) {
            // A separate copy is cached before setValues receives the original list.
            callbacks.cachedValues = new ArrayList<>(arrayList);
        }
        callbacks.setValues(arrayList);
    }

    /** Loads as soon as the task fragment is created (as its twins InstalledAppLoader and ive do). */
    @Override
    public final void startLoading() {
        execute(new Void[0]);
    }

    @Override
    public final void onPostExecute(Object object) {
        this.deliverResults((ArrayList) object);
    }

    @Override
    public final void onPreExecute() {
        this.publishProgress(new Void[0]);
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        Random random = AppBase.random;
        Cursor cursor = UsageRecordStore.queryPackageCursor(CoroutineUtils.defaultScope(), 1);
        String name = null;
        ArrayList list = null;
        Object result = null;
        if (cursor != null) {
            // Sized from the row count so adding rows does not grow the list.
            list = new ArrayList<>(cursor.getCount());
            String label = null;
            // The current row is read before moveToNext. A failed read is swallowed and the row
            // is skipped.
            do {
                try {
                    label = cursor.getString(2);
                    name = cursor.getString(1);
                    result = name;
                } catch (Exception e) {
                    name = null;
                }
                // Rows with an empty or null name are dropped.
                if (!TextUtils.isEmpty(name)) {
                    list.add(new AppUsageItem(name, label));
                }
            } while (cursor.moveToNext());
            cursor.close();
            result = list;
        }
        if (result != null) {
            Collections.sort(list, new ReverseComparator(0));
        } else {
            // Reached only when the cursor was null; this empty list is not sorted.
            result = new ArrayList<>();
        }
        return result;
    }
}
