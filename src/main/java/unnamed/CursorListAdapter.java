/*
 * Shows usage rows from a database cursor in a list with stable ids. swapCursor installs a cursor
 * and issues range notifications. getContentCount, bindContent, getItemId and onResult read rows
 * only while rowsValid is set and the cursor is open. Each row fills the one shared
 * AppUsageRecord, so that record only ever holds the row read last. appCache keeps one
 * PseudoAppObj per package name, so details loaded on a tap survive rebinds and later cursor
 * swaps.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

public final class CursorListAdapter extends BaseEntity implements Filterable, OnActionListener {

	public final UsageListFragment fragment;
	public final LayoutInflater inflater;
	/**
	 * A scratch record that every row read overwrites, so its values must be copied out before the
	 * next read.
	 */
	public final AppUsageRecord appInfo;
	public final PackageManager packageManager;
	public final NoIconBitmapCache iconLoader;
	/**
	 * Maps each package name to its PseudoAppObj and is shared by binding and tap handling.
	 */
	public final SimpleArrayMap appCache;
	public Cursor cursor = null;
	/**
	 * Gates every row access. It is true only when a non-null cursor was swapped in while
	 * dataValid was false.
	 */
	public boolean rowsValid = false;
	public boolean dataValid;
	public SearchFilter filterHelper;
	/**
	 * Tap handling depends on this self-reference, so onResult does nothing when it is null.
	 */
	public CursorListAdapter adapterRef;

	public CursorListAdapter(UsageListFragment fragment) {
		setHasStableIds(true);
		this.fragment = fragment;
		final Context ctx = this.fragment.requireContext();
		this.inflater = LayoutInflater.from(ctx);
		this.appInfo = new AppUsageRecord();
		this.packageManager = ctx.getPackageManager();
		this.iconLoader = new NoIconBitmapCache(this.fragment);
		this.appCache = new SimpleArrayMap<>(0);
		// If the base class has locked its listeners, none of the self-references are installed,
		// and taps on rows do nothing.
		if (!this.listenersLocked) {
			this.adapterRef = this;
			this.listener = this;
			this.entity = this;
		}
	}

	@Override
	public Filter getFilter() {
		if (null == filterHelper) {
			filterHelper = new SearchFilter(this);
		}
		return filterHelper;
	}

	/**
	 * Returns the old cursor without closing it, so closing it is up to the caller. Passing the
	 * current cursor again returns null and changes nothing.
	 */
	public final Cursor swapCursor(final Cursor newCursor) {
		if (newCursor == cursor) {
			return null;
		}
		// While dataValid is set, the swap is silent: no notifications are sent, and the list
		// reports zero rows until a later swap.
		if (this.dataValid) {
			Cursor oldCursor = this.cursor;
			this.cursor = newCursor;
			this.rowsValid = false;
			return oldCursor;
		}
		// A closed or null old cursor counts as zero rows.
		final int oldCount = (null == cursor || cursor.isClosed()) ? 0 : cursor.getCount();
		final int newCount = (null != newCursor) ? newCursor.getCount() : 0;
		// Example: going from 10 rows to 4 calls notifyRangeRemoved(4, 6) here, and later
		// notifyRangeChanged(0, 4).
		if (oldCount > newCount) {
			notifyRangeRemoved(newCount, oldCount - newCount);
		}
		final Cursor oldCursor = cursor;
		cursor = newCursor;
		if (null != newCursor) {
			// Throws if the new cursor has no _id column. By then the cursor field has already
			// been replaced.
			newCursor.getColumnIndexOrThrow("_id");
			this.rowsValid = true;
		} else {
			this.rowsValid = false;
		}
		this.itemCount = getContentCount();
		if (oldCount == newCount) {
			if (0 < newCount) {
				notifyRangeChanged(0, newCount);
			}
		} else if (oldCount < newCount) {
			notifyRangeInserted(oldCount, newCount - oldCount);
			if (0 < oldCount) {
				notifyRangeChanged(0, oldCount);
			}
		} else if (0 < newCount) {
			notifyRangeChanged(0, newCount);
		}
		return oldCursor;
	}

	@Override
	public final void onResult(BaseEntity prevEntity, RecyclerView.ViewHolder prevHolder, int childIdx) {
		// Indexes outside the current row count are ignored.
		if (0 <= childIdx && childIdx < getContentCount()) {
			CursorListAdapter adapter = this.adapterRef;
			if (null != adapter) {
				final CursorListAdapter prevAdapter = (CursorListAdapter) prevEntity;
				final Cursor c = (this.rowsValid && null != this.cursor && !this.cursor.isClosed() && this.cursor.moveToPosition(childIdx)) ? this.cursor : null;
				final AppItemViewHolder h = (AppItemViewHolder) prevHolder;
				final Fragment fragment = adapter.fragment;
				final AppUsageRecord info = adapter.appInfo;
				if (null != c) {
					info.packageName = c.getString(4);
					info.label = c.getString(5);
					UsageHistoryUtil.normalize(info);
					// Nothing opens if normalizing leaves no package name, or if the fragment is
					// not attached to an activity.
					if (null != info.packageName && null != fragment && null != fragment.getActivity()) {
						final FragmentActivity activity = fragment.getActivity();
						PseudoAppObj pseudoApp = (PseudoAppObj) adapter.appCache.get(info.packageName);
						if (null == pseudoApp) {
							pseudoApp = new PseudoAppObj(info.packageName, info.label);
							adapter.appCache.put(info.packageName, pseudoApp);
						}
						// details not loaded yet
						if (pseudoApp.lastUpdateTime == Long.MIN_VALUE) {
							// Details are loaded only here, on the first tap. Binding a row never
							// loads them, so rows that are only shown never pay for it.
							pseudoApp.loadPackageInfo(activity, adapter.packageManager);
						}
						AppOpts2Wnd.startAppOpts(activity, pseudoApp, false, h.icon, null, false);
					}
				}
			}
		}
	}

	@Override
	public final void bindContent(RecyclerView.ViewHolder holder, int position) {
		if (this.rowsValid) {
			if (this.cursor.moveToPosition(position)) {
				final Cursor c = this.cursor;
				final AppItemViewHolder h = (AppItemViewHolder) holder;
				final AppUsageRecord info = this.appInfo;
				// Reads the whole row into the shared record, including the usage time shown
				// below.
				UsageHistoryUtil.readFullRecord(c, info);
				final Context ctx = this.inflater.getContext();
				PseudoAppObj pseudoApp = (PseudoAppObj) this.appCache.get(info.packageName);
				if (null == pseudoApp) {
					pseudoApp = new PseudoAppObj(info.packageName, info.label);
					this.appCache.put(info.packageName, pseudoApp);
				}
				this.iconLoader.loadIcon(pseudoApp.packageName, h.icon, this.packageManager);
				h.title.setText(info.label);
				h.description.setText(DateSizeUtils.formatDurationText(ctx, info.duration, 0, Integer.MAX_VALUE));
			} else {
				ContinuationHelper.fail(StringUtils3.concat(position, "couldn't move cursor to position "));
			}
		} else {
			ContinuationHelper.fail("this should only be called when the cursor is valid");
		}
	}

	@Override
	public final int getContentCount() {
		if (this.rowsValid && null != this.cursor && !this.cursor.isClosed()) {
			return this.cursor.getCount();
		}
		return 0;
	}

	@Override
	public final long getItemId(int position) {
		final Cursor c = (this.rowsValid && null != this.cursor && !this.cursor.isClosed() && this.cursor.moveToPosition(position)) ? this.cursor : null;
		if (null != c) {
			final AppUsageRecord info = this.appInfo;
			info.packageName = c.getString(4);
			info.label = c.getString(5);
			UsageHistoryUtil.normalize(info);
			final int hashCode = null != info.packageName ? info.packageName.hashCode() : 0;
			return info.label.hashCode() | hashCode;
		}
		return 0;
	}

	@Override
	public final RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
		// The view is inflated against the parent for its layout params, but it is not attached;
		// the list attaches it itself.
		final View v = this.inflater.inflate(R.layout.usage_app_list_item, parent, false);
		return new AppItemViewHolder(v);
	}
}
