/*
 * Background task that writes list entries copied from a fragment and then notifies observers.
 * Mode 0 updates file times for each enabled UninstallListFragment entry; mode 1 writes or deletes
 * an hu_time/lc_time row for each loaded AppListFragment2 entry. onPrepare raises the fragment's
 * loading flag, onResult clears it and, if anything was written, notifies AdbEnabledUri or
 * TimeUri, which UsageReminderManager observes.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ContentNotifyTask extends AsyncTaskRunner<Void,Void,Integer> {
	/**
	 * Weak so the task does not keep a closed fragment alive; both callbacks skip a cleared
	 * reference.
	 */
	public final WeakReference<?> ownerRef;
	public final ArrayList items;
	public final byte mode;

	public ContentNotifyTask(UninstallListFragment f) {
		super();
		mode = 0;
		ownerRef = new WeakReference<>(f);
		synchronized (f.adapterLock) {
			// The list is copied under the fragment's lock, so later edits to it do not reach the
			// running task.
			items = new ArrayList(f.items);
		}
	}

	public ContentNotifyTask(AppListFragment2 f) {
		super();
		mode = 1;
		ownerRef = new WeakReference<>(f);
		synchronized (f.lock) {
			items = new ArrayList(f.items);
		}
	}

	@Override
	public final Integer doInBackground(Void... params) {
		switch (mode) {
		case 0:
			final AppBase app = ObjectUtils.createDefault();
			int update = 0;
			try {
				CommandEntry item;
				for (Object entry : items) {
					item = (CommandEntry) entry;
					if (!item.enabled) {
						continue;
					}
					AppCopier.updateTimes(app, item.file);
					++update;
				}
				// Only enabled entries are counted; an exception returns the count so far, so
				// changes already made are still signalled.
				return update;
			} catch (Exception e) {
			}
			return update;
		default:
			return doEngineerBackground();
		}
	}

	Integer doEngineerBackground() {
		final AppBase app = ObjectUtils.createDefault();
		Integer result = 0;
		if (items != null) {
			int update = 0;
			try {
				PendingLoad entry;
				for (Object item : items) {
					entry = (PendingLoad) item;
					if (!entry.isLoaded) {
						continue;
					}

					final int catId = entry.key.id;
					final long usageMs = entry.key.huTime;
					final long lastTime = entry.key.lcTime;
					final Uri uri = UiHelpers3.getIndexUri(catId);
					// Both times -1 leaves nothing to store, so the row is deleted; e.g. hu_time
					// 3,600,000 with lc_time -1 still inserts.
					if (usageMs == -1L && lastTime == -1L) {
						ContentBatchHelper.delete(app, uri, null, null);
					} else {
						final ContentValues values = new ContentValues(2);
						values.put("hu_time", usageMs);
						values.put("lc_time", lastTime);
						ContentBatchHelper.insert(app, uri, values);
					}
					++update;
				}
				result = update;
			} catch (Exception e) {
				result = update;
			}
		}
		return result;
	}

	@Override
	public final void onPrepare() {
		switch (mode) {
		case 0:
			final UninstallListFragment f = (UninstallListFragment) ownerRef.get();
			if (f != null) {
				f.isLoaded.set(true);
			}
			break;
		default:
			final AppListFragment2 f2 = (AppListFragment2) ownerRef.get();
			if (f2 != null) {
				f2.loaded.set(true);
			}
			break;
		}
	}

	@Override
	public final void onResult(Integer update) {
		switch (mode) {
		case 0:
			final UninstallListFragment f = (UninstallListFragment) ownerRef.get();
			if (f != null) {
				f.isLoaded.set(false);
			}
			if (update > 0) {
				ObjectUtils.createDefault().getContentResolver().notifyChange(AdbEnabledUri.CONTENT_URI, null);
			}
			break;
		default:
			final AppListFragment2 f2 = (AppListFragment2) ownerRef.get();
			if (f2 != null) {
				f2.loaded.set(false);
			}
			if (update > 0) {
				ObjectUtils.createDefault().getContentResolver().notifyChange(TimeUri.CONTENT_URI, null);
			}
			break;
		}
	}
}
