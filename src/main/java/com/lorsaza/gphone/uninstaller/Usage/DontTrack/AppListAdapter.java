/*
 * Backs a checkable list of apps in which a checked row means the app is in the stored ignored-app
 * set. The constructor seeds the inherited selection from that store. getView binds each row's
 * title, icon and checkbox. A checkbox change goes through onCheckedChanged into toggleSelection
 * and then to the owning fragment's selectionChanged flag and counts. allItems holds the full list
 * and filteredItems, when non-null, a search subset. Reads and rebuilds of both hold lock because
 * filtering runs on a background thread. pruneSelection and saveSelection write the selection back
 * to the store.
 */
package com.lorsaza.gphone.uninstaller.Usage.DontTrack;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.MutableScatterSet;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.IgnoredUsageApps;
import unnamed.ItemHolder;
import unnamed.ItemModel;
import unnamed.NamedValue;
import unnamed.PhotoIconCache;
import unnamed.SelectionAdapter;
import unnamed.ViewUtils;

public class AppListAdapter extends SelectionAdapter
		implements CompoundButton.OnCheckedChangeListener {
	public interface SelectionListener {
	}

	public final Context context;
	/**
	 * When true, the fragment's showApps puts only apps already in the selection into allItems.
	 */
	public final boolean filterIgnored;
	public final LayoutInflater inflater;
	public final ArrayList<NamedValue> allItems;
	/**
	 * Null means no search is active and allItems is shown. publishResults replaces it with the
	 * filter's result list, which is null for an empty query.
	 */
	public ArrayList<NamedValue> filteredItems = null;
	public final PackageManager packageManager;
	public final Object lock;
	public final SelectionListener listener;
	public final PhotoIconCache iconLoader;
	/**
	 * Raised around the programmatic setChecked in getView so that rebinding a row does not reach
	 * onCheckedChanged and toggle the selection.
	 */
	public boolean ignoreCheckChanges;

	public AppListAdapter(Fragment f, SelectionListener listener,
			boolean filterIgnored) {
		this.listener = listener;
		this.filterIgnored = filterIgnored;
		Context context = f.బ();
		inflater = LayoutInflater.from(context);
		// Only the inflater uses the fragment-supplied context; the stored context, the package
		// manager and the store lookups use the application context.
		this.context = context.getApplicationContext();
		packageManager = this.context.getPackageManager();
		allItems = new ArrayList<NamedValue>();
		lock = new Object();
		iconLoader = new PhotoIconCache(f);
		// Seeding here means rows show the persisted ignored apps as checked from the first bind.
		replaceSelection(IgnoredUsageApps.getInstance(this.context)
				.getIgnoredApps());
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		synchronized (lock) {
			return filteredItems == null ? allItems.size()
					: filteredItems.size();
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;

		// A new row is inflated and wired only when there is no recycled view. The holder is set
		// as the tag of both the row and the checkbox so onCheckedChanged can get back to the
		// row's position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.usage_dont_track_apps_list_item,
					parent, false);
			holder = new ItemHolder();
			holder.icon = (ImageView) ViewUtils.findViewNullable(convertView,
					R.id.icon);
			holder.title = (TextView) ViewUtils.findViewNullable(convertView,
					R.id.title);
			holder.check = (CompoundButton) ViewUtils.findViewNullable(
					convertView, R.id.check);
			holder.grayable = (ItemModel) ViewUtils.findViewNullable(
					convertView, R.id.grayable);

			holder.check.setTag(holder);
			holder.check.setOnCheckedChangeListener(this);
			ViewUtils.postFlash(holder.check);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// A recycled holder still carries the position of the row it last showed, so this must be
		// reset on every bind.
		holder.position = position;

		NamedValue item = null;
		item = getItem(position);
		// getItem returns null for a position outside the current list, and the row is then
		// returned without binding.
		if (item == null) {
			return convertView;
		}
		holder.title.setText(item.value);
		boolean checked = false;
		NamedValue item2 = getItem(position);
		if (item2 != null) {
			checked = isSelected(item2.key);
		}

		final ImageView icon = holder.icon;
		iconLoader.load(item.key, icon, packageManager);
		ignoreCheckChanges = true;
		holder.check.setChecked(checked);
		ignoreCheckChanges = false;

		// Unchecked rows are drawn grayed and checked rows are drawn normally.
		holder.grayable.setGrayed(!checked);

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (ignoreCheckChanges) {
			return;
		}
		final ItemHolder holder = (ItemHolder) buttonView.getTag();
		if (holder == null) {
			return;
		}
		final int position = holder.position;
		final NamedValue item = getItem(position);
		final boolean isThisSelected = (item != null) ? isSelected(item.key)
				: false;
		// Toggles only when the checkbox and the selection disagree. For example, a box checked
		// for an unselected key adds the key, while a repeated event with the same state changes
		// nothing.
		if ((isThisSelected && !isChecked) || (!isThisSelected && isChecked)) {
			final NamedValue item2 = getItem(position);
			if (item2 != null) {
				toggleSelection(item2.key);
				final int selectedCount = getSelectionCount();
				final DontTrackAppsFragment l = (DontTrackAppsFragment) listener;
				// Setting this flag on the fragment is what later makes it write the selection to
				// the store.
				l.selectionChanged = true;
				l.notifySelectedCount(selectedCount);
			}
		}
	}

	@Override
	public NamedValue getItem(int position) {
		ArrayList<NamedValue> selected = null;
		NamedValue result = null;
		synchronized (lock) {
			selected = filteredItems == null ? allItems : filteredItems;
			// Bounds are checked against whichever list is active, so stale positions after a
			// filter yield null instead of an exception.
			if (position >= 0 && position < selected.size()) {
				result = selected.get(position);
			}
		}
		return result;
	}

	/**
	 * Removes only keys of the rows currently shown, so with a search active, selected apps
	 * outside the filtered list stay selected. Listeners are told once, after the lock is
	 * released, and only if at least one key was removed.
	 */
	public final void unselectAll() {
		int changed = 0;
		synchronized (lock) {
			final ArrayList<NamedValue> selected = (filteredItems == null) ? allItems
					: filteredItems;
			for (NamedValue item : selected) {
				final String key = item.key;
				if (isSelected(key)) {
					selectedKeys.remove(key);
					changed += 1;
				}
			}
		}
		if (changed > 0) {
			notifyDataSetChanged();
			final SelectionListener l = listener;
			final int selectedCount = getSelectionCount();
			final DontTrackAppsFragment frg = (DontTrackAppsFragment) l;
			frg.selectionChanged = true;
			frg.notifySelectedCount(selectedCount);
		}
	}

	public final void pruneSelection() {
		synchronized (lock) {
			final MutableScatterSet<String> keys = new MutableScatterSet<String>();
			for (NamedValue item : allItems) {
				keys.虃(item.key);
			}
			boolean changed = false;
			// Walks the selection with an explicit iterator so keys can be removed during the
			// walk. The store is written only if some key was dropped.
			for (final Iterator<String> i = selectedKeys.iterator(); i.hasNext();) {
				if (!keys.躚(i.next())) {
					i.remove();
					changed = true;
				}
			}
			if (changed) {
				saveSelection();
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public final void saveSelection() {
		final IgnoredUsageApps store = IgnoredUsageApps.getInstance(context);
		// The store's set is replaced by a new concurrent set filled with a copy of the current
		// keys and then persisted. Later edits to selectedKeys reach the store only on the next
		// call.
		final Collection keys = Collections.unmodifiableCollection(selectedKeys);
		(store.ignoredApps = Collections
				.newSetFromMap(new ConcurrentHashMap<String, Boolean>()))
				.addAll(keys);
		store.save();
	}

	public static final class FilterableAppListAdapter extends AppListAdapter
			implements Filterable {
		public final AppFilter appFilter;

		public FilterableAppListAdapter(Fragment f,
				SelectionListener listener, boolean filterIgnored) {
			super(f, listener, filterIgnored);
			appFilter = new AppFilter();
		}

		@Override
		public android.widget.Filter getFilter() {
			return appFilter;
		}

		public final class AppFilter extends Filter {
			@Override
			public FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();

				// An empty query returns null values, so publishResults clears filteredItems and
				// the full list comes back.
				if (TextUtils.isEmpty(constraint)) {
					synchronized (lock) {
						results.count = allItems.size();
						results.values = null;
					}
				} else {
					final ArrayList<NamedValue> allResults = new ArrayList<NamedValue>();
					// Matching is a case-insensitive substring test on the label using the default
					// locale. For example, the query "map" matches the label "Street Maps".
					final Locale loc = Locale.getDefault();
					final String filter = constraint.toString().toLowerCase(
							loc);
					synchronized (lock) {
						for (NamedValue item : allItems) {
							if (item.value.toLowerCase(loc).contains(filter)) {
								allResults.add(item);
							}
						}
					}
					results.count = allResults.size();
					results.values = allResults;
				}

				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			public void publishResults(CharSequence constraint,
					FilterResults results) {
				// Filter delivers this on the UI thread, after performFiltering has finished in
				// the background.
				filteredItems = (ArrayList<NamedValue>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
