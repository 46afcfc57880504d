/*
 * Saves edited rows from one of two list screens in the background: mode 0 serves
 * EditHuaListFragment and mode 1 EditHucListFragment, chosen by the constructor used. The
 * constructor copies the fragment's items under its lock, so the background work iterates a
 * private list while the screen keeps changing its own. The fragment is held only weakly;
 * onPreExecute and onPostExecute set and clear its busy flag if it is still reachable.
 * doInBackground writes only dirty rows and returns how many it wrote, and onPostExecute posts a
 * content change only when that count is above zero.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WeakAsyncTask extends BackgroundTask {
    public final int mode;
    /**
     * Weak, so a pending task does not keep a closed fragment reachable.
     */
    public final WeakReference ownerRef;
    public final ArrayList items;

    public WeakAsyncTask(EditHuaListFragment editHuaListFragment) {
        super();
        this.mode = 0;
        this.ownerRef = new WeakReference(editHuaListFragment);
        synchronized (editHuaListFragment.itemsLock) {
            this.items = new ArrayList(editHuaListFragment.items);
        }
    }

    public WeakAsyncTask(EditHucListFragment editHucListFragment) {
        super();
        this.mode = 1;
        this.ownerRef = new WeakReference(editHucListFragment);
        synchronized (editHucListFragment.lock) {
            this.items = new ArrayList(editHucListFragment.items);
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                EditHuaListFragment editHuaListFragment = (EditHuaListFragment) this.ownerRef.get();
                if (editHuaListFragment != null) {
                    editHuaListFragment.isRefreshed.set(true);
                }
                break;
            }
            default: {
                EditHucListFragment editHucListFragment = (EditHucListFragment) this.ownerRef.get();
                if (editHucListFragment != null) {
                    editHucListFragment.loading.set(true);
                }
                break;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0: {
                AppBase baseApp = CoroutineUtils.defaultScope();

                ArrayList list = this.items;
                // Any exception ends the loop and reports the rows saved so far, so a change
                // notification still follows for them.
                int count = 0;
                try {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        CommandEntry namedItem = (CommandEntry) it.next();
                        // Only changed (incl) items are saved; this code does not reset the flag.
                        if (namedItem.incl) {
                            ProtoReader.updateTimes(baseApp, namedItem.file);
                            count++;
                        }
                    }
                    return count;
                } catch (Exception e) {
                    return count;
                }
            }
            default: {
                Integer integer = 0;
                AppBase baseApp = CoroutineUtils.defaultScope();

                ArrayList list = this.items;
                if (list != null) {
                    int count = 0;
                    try {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            ChartRow row = (ChartRow) it.next();
                            if (row.dirty) {
                                ItemData series = row.handle;
                                int id = series.id;
                                long huTime = series.huTime;
                                long lcTime = series.lcTime;
                                Uri contentUri = DateFormats.getContentUri(id);
                                // A row with both times at -1 is deleted; any other row is written
                                // with both times, so huTime 500 with lcTime -1 is inserted as is.
                                if (huTime == -1 && lcTime == -1) {
                                    ContentBatchHelper.delete(baseApp, contentUri, null, null);
                                } else {
                                    ContentValues values = new ContentValues(2);
                                    values.put("hu_time", Long.valueOf(huTime));
                                    values.put("lc_time", Long.valueOf(lcTime));
                                    ContentBatchHelper.insert(baseApp, contentUri, values);
                                }
                                // Deletes and inserts both count toward the total that decides
                                // whether to notify.
                                count++;
                            }
                        }
                        integer = count;
                    } catch (Exception e) {
                        return count;
                    }
                }
                return integer;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // doWork returns a non-null Integer on every path, including the catch branches.
        Integer result = (Integer) obj;
        switch (this.mode) {
            case 0: {
                EditHuaListFragment editHuaListFragment = (EditHuaListFragment) this.ownerRef.get();
                if (editHuaListFragment != null) {
                    // The busy flag is cleared whatever the count, before any notification.
                    editHuaListFragment.isRefreshed.set(false);
                }
                if (result.intValue() > 0) {
                    AppBase baseApp = CoroutineUtils.defaultScope();

                    baseApp.getContentResolver().notifyChange(HighUsageContract.CONTENT_URI, null);
                }
                break;
            }
            default: {
                EditHucListFragment editHucListFragment = (EditHucListFragment) this.ownerRef.get();
                if (editHucListFragment != null) {
                    editHucListFragment.loading.set(false);
                }
                if (result.intValue() > 0) {
                    AppBase baseApp = CoroutineUtils.defaultScope();

                    baseApp.getContentResolver().notifyChange(HighCategoryUsageContract.CONTENT_URI, null);
                }
                break;
            }
        }
    }
}
