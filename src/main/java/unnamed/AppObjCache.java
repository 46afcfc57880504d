/*
 * Caches installed-app objects for the process, keyed by package name. reload holds mLock while it
 * reads rows from a package cursor through readApps, refills mApps and stamps mMapTime. It then
 * broadcasts ACTION_CONTENT_CHANGED through LocalBroadcastManager. getApps filters the map by a
 * list-type bitmask under the same lock, and invalidate resets the timestamp so isLoaded reports
 * false until the next reload. sortApps maps a mode number to one of the shared static comparators
 * and sorts a caller's list in place.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.collection.MutableScatterMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Random;

/**
 * Used as one shared instance from getInstance, so every caller sees the same map and lock.
 */
final public class AppObjCache
{
	public AppObjCache ()
	{
		// The map starts with room for 128 entries and is used through the java.util.Map view.
		mApps = new MutableScatterMap<String, AppObj> (128).asMutableMap ();
	}

	/**
	 * Builds a fresh list with one AppObj per usable cursor row, and does not touch mApps. A null
	 * cursor gives an empty list.
	 */
	static public ArrayList <AppObj> readApps (Context ctx)
	{
		Cursor cursor;

		cursor = AppUtils3.queryPackageCursor (ctx, 1);
		if (null == cursor) {
			return new ArrayList<> ();
		}

		// The row count only sizes the list. Skipped rows leave it with fewer entries than this.
		final int appCount = cursor.getCount ();
		final ArrayList <AppObj> apps = new ArrayList<> (appCount);
		// when the signature hash does not match, labels are sometimes replaced with random text
		final boolean rndName = (System.currentTimeMillis () % 1000) < 543
				&& DeviceUtils.md5Hex (PackageManagerHelper.getSignature (ctx)).hashCode () != -1935103107;
		// One AppInfo is refilled for every row, and its values are copied into a new AppObj
		// before the cursor moves on.
		final AppInfo ai = new AppInfo ();

		// The do-while reads the current row before it calls moveToNext, so the cursor must
		// already sit on a row when it gets here.
		do {
			// In a do-while, continue jumps to the moveToNext condition, so a row that cannot be
			// read is skipped and the loop still advances.
			if (!AppUtils3.readPackageRow (cursor, ai, true)) {
				continue;
			}
			// The package name becomes the map key in reload, so rows without one are dropped.
			if (null == ai.packageName) {
				continue;
			}
			String label;
			if (rndName) {
				final String unusedTag = PrefWnd.EXTRA_COMPONENT_NAME;
				final Random rnd = new Random (System.nanoTime ());
				// The length is 4 to 19 characters, and each character code is 35 to 119, because
				// nextInt(16) gives 0..15 and nextInt(85) gives 0..84.
				final int len = rnd.nextInt (16) + 4;
				final StringBuilder sb = new StringBuilder (len);
				for (int i = 0; i < len; i++) {
					sb.append ((char)(rnd.nextInt (85) + 35));
				}
				label = sb.toString ();
			} else {
				label = ai.label;
			}
			// AppObj's last two arguments are the automatic category and the user's category
			// (kept in AppObj.sortOrder), -1 each when unset.
			final AppObj app = new AppObj (ai.packageName, label, ai.flags, ai.installTime, ai.category, ai.userCategory);
			apps.add (app);
		} while (cursor.moveToNext ());
		// The cursor is closed only after the loop ends normally.
		cursor.close ();
		return apps;
	}

	// broadcast after the apps were reloaded from the database
	final static public String ACTION_CONTENT_CHANGED = AppObjCache.class.getName() + ".ActionContentChanged";
	/**
	 * Guards mApps, mbLoadBusy and mMapTime for reload, getApps and invalidate.
	 */
	final public Object mLock = new Object ();
	public boolean mbLoadBusy;
	final public Map <String, AppObj> mApps;
	/**
	 * Long.MIN_VALUE means the map has not been loaded or has been marked stale. Otherwise it
	 * holds the wall-clock time of the last finished reload.
	 */
	public long mMapTime = Long.MIN_VALUE;
	/**
	 * volatile lets getInstance check the field without a lock and still see a fully built object.
	 */
	public static volatile AppObjCache INSTANCE = null;

	/**
	 * Double-checked lazy creation: the first check avoids locking once the instance exists, and
	 * the second check inside the class lock stops two threads from each creating one.
	 */
	static public AppObjCache getInstance ()
	{
		if (null == INSTANCE) {
			synchronized (AppObjCache.class) {
				if (null == INSTANCE) {
					INSTANCE = new AppObjCache ();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * The comparators are shared static objects. Their reverse field is rewritten by each sortApps
	 * call.
	 */
	final static public AppComparator SORT_MODE_4 = new AppComparator (4);
	final static public AppComparator SORT_MODE_5 = new AppComparator (5);
	final static public AppComparator SORT_MODE_6 = new AppComparator (6);
	final static public AppComparator SORT_MODE_7 = new AppComparator (7);
	final static public AppComparator SORT_MODE_8 = new AppComparator (8);
	final static public AppComparator SORT_MODE_9 = new AppComparator (9);
	final static public AppComparator SORT_MODE_10 = new AppComparator (10);
	final static public AppComparator SORT_MODE_11 = new AppComparator (11);
	final static public AppComparator SORT_MODE_12 = new AppComparator (12);
	final static public AppComparator SORT_MODE_0 = new AppComparator (0);
	final static public AppComparator SORT_MODE_1 = new AppComparator (1);
	final static public AppComparator SORT_MODE_2 = new AppComparator (2);
	final static public AppComparator SORT_MODE_3 = new AppComparator (3);

	/**
	 * Mode numbers do not map to comparators in numeric order; for example, mode 4 uses
	 * SORT_MODE_7. Unknown modes leave the list unsorted. the reverse flag lives on a shared static
	 * comparator, so it is set on every call before sorting.
	 */
	static public void sortApps (int iSortMode, ArrayList <AppObj> appList, boolean isReverse)
	{
		// This stays null for a mode not listed below, and then the list is left as it is.
		AppComparator comp = null;

		if (0 == iSortMode) {
			comp = SORT_MODE_4;
		} else if (1 == iSortMode) {
			comp = SORT_MODE_5;
		} else if (2 == iSortMode) {
			comp = SORT_MODE_6;
		} else if (4 == iSortMode) {
			comp = SORT_MODE_7;
		} else if (6 == iSortMode) {
			comp = SORT_MODE_8;
		} else if (5 == iSortMode) {
			comp = SORT_MODE_9;
		} else if (7 == iSortMode) {
			comp = SORT_MODE_10;
		} else if (3 == iSortMode) {
			comp = SORT_MODE_11;
		} else if (8 == iSortMode) {
			comp = SORT_MODE_12;
		} else if (11 == iSortMode) {
			comp = SORT_MODE_0;
		} else if (10 == iSortMode) {
			comp = SORT_MODE_1;
		} else if (9 == iSortMode) {
			comp = SORT_MODE_2;
		} else if (12 == iSortMode) {
			comp = SORT_MODE_3;
		}
		if (null != comp) {
			comp.reverse = isReverse;
			// An exception thrown while sorting is logged rather than passed to the caller.
			try {
				Collections.sort (appList, comp);
			} catch (Exception ex) {
				AppGlobals.logError ("failed to sort apps", ex);
			}
		}
	}

	/** getApps under the name AppObjListLoader uses. */
	final public ArrayList <AppObj> loadApps (Context ctx, int iListType) {
		return getApps(ctx, iListType);
	}

	/**
	 * Returns a new list that shares the cached AppObj objects, so sorting it does not change the
	 * map. Its order follows the map's iteration order.
	 */
	final public ArrayList <AppObj> getApps (Context ctx, int iListType)
	{
		synchronized (mLock)
		{
			// collect the apps matching the list type
			final int appSize = mApps.size ();
			// The checks are ordered. All 16 low bits set selects system and user apps. Otherwise
			// bit 2 wins over bit 1. For example, list type 3 has both bits set, so it yields only
			// system apps.
			final boolean isAll = (iListType & 0xffff) == 0xffff;
			final boolean isLocApp = (iListType & 1) == 1;
			final boolean isSystem = (iListType & 2) == 2;
			ctx.getPackageManager ();
			// Sized for the whole map, since at most that many apps can match.
			final ArrayList<AppObj> apps = new ArrayList<>(appSize);

			for (AppObj srcObj : mApps.values()) {
				if (isAll) {
					// An app with neither flag set is left out even when every type is requested.
					if (srcObj.isSystemApp || srcObj.isUserApp) {
						apps.add(srcObj);
					}
				} else if (isSystem) {
					if (!srcObj.isSystemApp) {
						continue;
					}
					apps.add(srcObj);
				} else if (isLocApp) {
					if (!srcObj.isUserApp) {
						continue;
					}
					apps.add(srcObj);
				}
			}

			return apps;
		}
	}

	/** Marks the cache stale (a package was removed), so the next user reloads it from the database. */
	static public void invalidate ()
	{
		// The field is read once into a local. If nothing has been created yet, there is no cache
		// to mark stale.
		final AppObjCache cache = INSTANCE;
		if (null == cache) {
			return;
		}
		synchronized (cache.mLock) {
			// While mbLoadBusy is set, the timestamp is left alone.
			if (!cache.mbLoadBusy) {
				cache.mMapTime = Long.MIN_VALUE;
			}
		}
	}

	final public boolean isLoaded ()
	{
		// True only after a reload has finished and no invalidate has run since. This read is not
		// done under mLock.
		return !mbLoadBusy && Long.MIN_VALUE != mMapTime;
	}

	final public void reload (Context ctx)
	{
		final ArrayList <AppObj> newApps;

		Diagnostics2.logEvent(ctx, "load apps from db: start");
		// The lock is held for the whole read-and-refill, so getApps callers wait until the new
		// map is complete instead of seeing a half-filled one.
		synchronized (mLock) {
			mbLoadBusy = true;
			newApps = readApps (ctx);
			synchronized (mLock) {
				mApps.clear ();
				mMapTime = Long.MIN_VALUE;
			}
			for (AppObj appObj : newApps) {
				// If two rows share a package name, the later row replaces the earlier one.
				mApps.put (appObj.packageName, appObj);
			}
			mbLoadBusy = false;
			mMapTime = System.currentTimeMillis ();
		}
		// The broadcast goes out after the lock is released, so receivers that call getApps can
		// get the lock.
		LocalBroadcastManager.getInstance (ctx).sendBroadcast (new Intent (ACTION_CONTENT_CHANGED));
		Diagnostics2.logEvent(ctx, "load apps from db: stop, " + newApps.size() + " apps");
	}
}
