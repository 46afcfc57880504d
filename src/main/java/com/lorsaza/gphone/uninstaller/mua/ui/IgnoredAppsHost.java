/*
 * Adapter for a list of apps whose checkboxes mark packages as ignored; the checked package names
 * form the inherited selection, which is loaded from and saved to the "mua_ignored" multi-process
 * preferences file. Rows come from allItems or, while a search is active, from filteredList, and
 * reads of both are made under lock. Checkbox toggles go through onCheckedChanged into the
 * selection and the new count is pushed to the host fragment. The nested filterable subclass
 * matches labels by case-insensitive substring and publishes by swapping filteredList.
 */
package com.lorsaza.gphone.uninstaller.mua.ui;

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

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.AppItemHolder;
import unnamed.ItemModel;
import unnamed.Logger3;
import unnamed.PhotoIconCache;
import unnamed.PreferenceProvider;
import unnamed.SelectionAdapter;
import unnamed.ViewUtils;

public class IgnoredAppsHost extends SelectionAdapter implements
		CompoundButton.OnCheckedChangeListener {
	public static final class IgnoredAppsFilterAdapter extends IgnoredAppsHost
			implements Filterable {
		public final AppsSearchFilter filter;

		public final class AppsSearchFilter extends Filter {
			@Override
			public FilterResults performFiltering(final CharSequence cons) {
				final FilterResults results = new FilterResults();
				// An empty query returns null values, so publishResults sets filteredList to null
				// and getCount and getItem fall back to allItems.
				if (TextUtils.isEmpty(cons)) {
					synchronized (lock) {
						results.count = allItems.size();
						results.values = null;
					}
				} else {
					final ArrayList<MUAppObj> result = new ArrayList<>();

					// Both sides are lower-cased with the same default locale, so a label "Maps"
					// matches the query "MA".
					final Locale locale = Locale.getDefault();
					final String query = cons.toString().toLowerCase(locale);
					// Filter.performFiltering runs on a worker thread, so allItems is walked under
					// the same lock that getCount and getItem take.
					synchronized (lock) {
						for (final MUAppObj obj : allItems) {
							if (obj.label.toLowerCase(locale).contains(query)) {
								result.add(obj);
							}
						}
					}
					results.count = result.size();
					results.values = result;
				}

				return results;
			}

			@Override
			@SuppressWarnings({"unchecked"})
			public void publishResults(final CharSequence cons,
										  final FilterResults results) {
				// A null value here clears the filter; a list, even an empty one, replaces the
				// displayed rows.
				filteredList = (ArrayList<MUAppObj>) results.values;
				notifyDataSetChanged();
			}
		}

		public IgnoredAppsFilterAdapter(final Fragment context, final Host host,
										final boolean isIgnoredHost) {
			super(context, host, isIgnoredHost);
			filter = new AppsSearchFilter();
		}

		@Override
		public Filter getFilter() {
			return filter;
		}
	}

	public interface Host {
	}

	public IgnoredAppsHost(final Fragment myFragment, final Host host,
						   final boolean isIgnoredHost) {
		this.host = host;
		this.checkable = isIgnoredHost;
		final Context context = myFragment.బ();
		inflater = LayoutInflater.from(context);
		this.context = context.getApplicationContext();
		packageManager = this.context.getPackageManager();
		allItems = new ArrayList<>();
		lock = new Object();
		iconLoader = new PhotoIconCache(myFragment);
		// Called last because it reads the context field set above.
		loadIgnored();
	}

	/**
	 * Leaves the current selection untouched when the stored list is missing or the stored version
	 * is newer than VERSION; otherwise it replaces the selection with the stored names.
	 */
	public void loadIgnored() {
		final Context ctx = context;
		final PreferenceProvider.MultiProcessPrefs prefs = PreferenceProvider.getPrefs(ctx, FILE_IGNORED_MUA);
		final ArrayList<String> list = (ArrayList<String>)
				prefs.getStringList(APPS, null, new ArrayList<String>());
		if (null == list) {
			return;
		}
		final int ver = prefs.getInt(PREF_VERSION, 0);
		// For example, a stored version of 2 against VERSION 1 is logged and nothing is loaded.
		if (ver > VERSION) {
			Logger3.log(ctx, "the most-used ignored apps file version is " + ver
					+ ", not support!");
			return;
		}
		replaceSelection(list);
	}

	/**
	 * Returns null, not an empty set, when nothing is stored, so callers must check for null.
	 */
	public static Set<String> loadIgnoredPackages(final Context context) {
		final PreferenceProvider.MultiProcessPrefs prefs =
				PreferenceProvider.getPrefs(context, FILE_IGNORED_MUA);
		final Set<String> set = new MutableScatterSet<String>().asMutableSet();
		final Set<String> packages = (Set<String>)
				prefs.getStringList(APPS, null, set);
		if ((null == packages) || (0 == packages.size())) {
			return null;
		}
		return packages;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		synchronized (lock) {
			// A null filteredList means no search is active.
			if (null == filteredList) {
				return allItems.size();
			}
			return filteredList.size();
		}
	}

	@Override
	public MUAppObj getItem(final int position) {
		synchronized (lock) {
			final List<MUAppObj> items;
			if (null == filteredList) {
				items = allItems;
			} else {
				items = filteredList;
			}
			// Out-of-range positions give null, for example position 5 when the filter left 3
			// rows; getView and onCheckedChanged test for this.
			if ((position < 0) || (position >= items.size())) {
				return null;
			}
			return items.get(position);
		}
	}

	@Override
	public long getItemId(final int position) {
		// Ids are positions, so an id names a different app once the filter changes.
		return position;
	}

	@Override
	public View getView(final int position, final View view, final ViewGroup parent) {
		// When convertView is not null, we can reuse it directly, there is no
		// need to reinflate it. We only inflate a new View when the convertView
		// supplied by ListView is null.

		View convertView = view;
		AppItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.edit_mua_ignore_list_item,
					parent, false);

			holder = new AppItemHolder();

			// Creates a ViewHolder and store references to the child
			// views we want to bind data to.
			holder.icon = (ImageView) ViewUtils.findViewNullable(convertView, R.id.icon);
			holder.title = (TextView) ViewUtils.findViewNullable(convertView, R.id.title);
			holder.check = (CompoundButton) ViewUtils.findViewNullable(convertView, R.id.check);
			holder.grayable = (ItemModel) ViewUtils.findViewNullable(convertView, R.id.grayable);

			// The holder is also tagged on the checkbox so onCheckedChanged can find the row's
			// current position from the button alone.
			holder.check.setTag(holder);
			holder.check.setOnCheckedChangeListener(this);

			ViewUtils.postFlash(holder.check);
			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the child views.
			holder = (AppItemHolder) convertView.getTag();
		}

		// Set before the null check so a recycled holder never keeps the position of its previous
		// row.
		holder.position = position;

		final MUAppObj entry = getItem(position);
		if (null == entry) {
			return convertView;
		}

		holder.title.setText(entry.label);
		boolean isChecked = false;
		final MUAppObj item = getItem(position);
		if (null != item) {
			isChecked = isSelected(item.packageName);
		}

		// Bind the data efficiently with the holder.
		final ImageView earlyLoad = holder.icon;
		iconLoader.loadIcon(
                entry.packageName, earlyLoad, packageManager);

		// Suppresses onCheckedChanged while binding, otherwise reusing a row would toggle the
		// selection of the app now shown in it.
		ignoreCheckChanges = true;
		holder.check.setChecked(isChecked);
		ignoreCheckChanges = false;

		// Ignored (checked) apps are drawn inactive.
		holder.grayable.setActive(!isChecked);

		return convertView;
	}

	@Override
	public boolean isEnabled(final int position) {
		return true;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView,
								 final boolean isChecked) {
		if (ignoreCheckChanges) {
			return;
		}
		final AppItemHolder holder = (AppItemHolder) buttonView.getTag();
		if (null == holder) {
			return;
		}
		final int position = holder.position;
		boolean chkSelected = false;
		MUAppObj item = getItem(position);
		if (null != item) {
			chkSelected = isSelected(item.packageName);
		}
		boolean delta = false;
		// Toggles only when the checkbox and the selection disagree; a checkbox checked for an
		// already selected package changes nothing.
		if ((chkSelected && !isChecked) || (!chkSelected && isChecked)) {
			delta = true;
		}
		if (delta) {
			item = getItem(position);
			if (null != item) {
				toggleSelection(item.packageName);
				final int cnt = getSelectionCount();
				// notify selected has changed!
				final IgnoredAppsFragment ignsFragment = (IgnoredAppsFragment) host;
				ignsFragment.selectionChanged = true;
				ignsFragment.notifySelectedCount(cnt);
			}
		}
	}

	/**
	 * Removes all displayed (filtered) items from the ignored list.
	 */
	public void unignoreDisplayed() {
		int cnt = 0;
		synchronized (lock) {
			final List<MUAppObj> displayList;
			if (null == filteredList) {
				displayList = allItems;
			} else {
				displayList = filteredList;
			}
			// Only visible rows are cleared; apps hidden by the current filter stay ignored.
			for (final MUAppObj obj : displayList) {
				final String pkg = obj.packageName;
				if (isSelected(pkg)) {
					selectedKeys.remove(pkg);
					cnt++;
				}
			}
		}
		// The list is refreshed and the fragment notified only if at least one package was
		// removed.
		if (cnt > 0) {
			notifyDataSetChanged();
			final int selCount = getSelectionCount();
			final IgnoredAppsFragment fragment = (IgnoredAppsFragment) host;
			// notify selected has changed
			fragment.selectionChanged = true;
			fragment.notifySelectedCount(selCount);
		}
	}

	/**
	 * Works under lock on allItems and the selection; the file is rewritten only when at least one
	 * selected key was removed, so an unchanged selection causes no write.
	 */
	public void pruneUninstalled() {
		synchronized (lock) {
			final MutableScatterSet<String> tmpSet = new MutableScatterSet<>();
			for (final MUAppObj obj : allItems) {
				tmpSet.虃(obj.packageName);
			}
			boolean delta = false;
			for (final Iterator<String> iter = selectedKeys.iterator(); iter
					.hasNext(); ) {
				final String id = iter.next();
				if (tmpSet.躚(id)) {
					continue;
				}
				iter.remove();
				delta = true;
			}
			if (delta) {
				saveIgnored();
			}
		}
	}

	public void saveIgnored() {
		final Context ctx = context;
		final PreferenceProvider.MultiProcessPrefs prefs = PreferenceProvider.getPrefs(ctx, FILE_IGNORED_MUA);
		final PreferenceProvider.MultiProcessPrefs.PrefsEditor editor =
				new PreferenceProvider.MultiProcessPrefs.PrefsEditor(prefs);
		// Writes a read-only view of the selection, commits, then tells MyBackupAgent the data
		// changed.
		editor.putStringList(APPS, Collections.unmodifiableCollection(selectedKeys));
		editor.putInt(VERSION, PREF_VERSION);
		editor.commit();

		MyBackupAgent.notifyDataChanged(ctx);
	}

	public final Context context;
	public final Host host;
	public final PackageManager packageManager;
	public final ArrayList<MUAppObj> allItems;
	/**
	 * Null while no search filter is applied.
	 */
	public ArrayList<MUAppObj> filteredList = null;
	/**
	 * Guards reads of allItems and filteredList across the UI and filter threads.
	 */
	public final Object lock;
	public final boolean checkable;
	public final LayoutInflater inflater;
	public final PhotoIconCache iconLoader;
	/**
	 * True only while getView sets a checkbox state.
	 */
	public boolean ignoreCheckChanges;
	private static final String FILE_IGNORED_MUA = "mua_ignored";
	private static final String PREF_VERSION = "v";
	public static final int VERSION = 1;
	public static final int DEFAULT_MODE = 0;
	private static final String APPS = "apps";
}
