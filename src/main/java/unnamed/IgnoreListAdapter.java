/*
 * Backs a checkable app list in one of three modes fixed by the constructor: mode 0 lists MUAppObj
 * items with its selection in the "mua_ignored" preference store, mode 1 lists AppUsageItem items
 * backed by NotyIgnoredAppsStore, and mode 2, the default branch of every switch, lists
 * AppUsageItem items backed by IgnoredAppsManager. The inherited selected set of package names is
 * loaded by the constructors and reset, changed by onCheckedChanged, which reports the new count
 * to the host fragment, and written back by saveIgnoredApps. Rows come from filteredItems when it
 * is non-null, else from allItems, read here under lock.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class IgnoreListAdapter extends BaseAppAdapter
		implements Filterable, CompoundButton.OnCheckedChangeListener {
	public static final int MODE_APPS = 0;
	/**
	 * Set once per constructor; MODE_INDEXED is never named in a case and is reached through each
	 * switch's default branch.
	 */
	public final int mode;
	private static final int MODE_UNTRACKED = 1;
	private static final int MODE_INDEXED = 2;

	/**
	 * Reads the "apps" list, defaulting to an empty list, and the "v" version, defaulting to 0.
	 * Versions 0 and 1 are applied through restoreSelection; a higher one such as 2 is only logged
	 * and the current selection stays as it was. saveIgnoredApps writes version 1, so its own
	 * files load.
	 */
	public void loadIgnoredFromPrefs() {
		Context context = this.appContext;
		RemotePreferences prefStore = PrefsContentProvider.obtainSecureStorage(context, "mua_ignored");
		ArrayList arrayList = (ArrayList) prefStore.getStringListValue("apps", null, new ArrayList<>());
		if (arrayList == null) {
			return;
		}
		int n = prefStore.getIntValue("v", 0);
		if (n > 1) {
			Diagnostics2.logEvent(context, "the most-used ignored apps file version is " + n + ", not support!");
			return;
		}
		this.restoreSelection(arrayList);
	}

	/** The host fragment that is told about selection changes (cast per mode). */
	public final Object callback;
	public final boolean showIcons;
	public final LayoutInflater inflater;
	public final Context appContext;
	public final PackageManager packageManager;
	public final ArrayList allItems;
	/**
	 * Guards the choice between filteredItems and allItems and the index check in getCount and the
	 * get*At accessors.
	 */
	public final Object lock;
	public final NoIconBitmapCache iconLoader;
	/**
	 * Null means no filter result is active and rows come from allItems.
	 */
	public ArrayList filteredItems;
	public final Filter filter;
	/**
	 * True only while getView calls setChecked to show the stored state, so onCheckedChanged
	 * ignores that programmatic change instead of toggling the selection.
	 */
	public boolean suppressCallbacks;

	/**
	 * Unlike loadIgnoredFromPrefs this does not check the "v" version; an empty or absent list
	 * yields null, never an empty set.
	 */
	public static Set loadIgnoredApps(Context context) {
		Set set;
		Set set2 = (Set) PrefsContentProvider.obtainSecureStorage(context, "mua_ignored").getStringListValue("apps", null, new MutableScatterSet<>().asMutableSet());
		if (set2 != null && set2.size() != 0) {
			set = set2;
		} else {
			set = null;
		}
		return set;
	}

	/**
	 * Each constructor loads the ignored apps before building the filter; the filter argument
	 * differs per mode (7, 4, 6).
	 */
	// The host of this mode is not in the tree any more (nothing builds it): typed as a plain Fragment.
	public IgnoreListAdapter(Fragment appListHost, Object callback, boolean showIcons) {
		super();
		// Mode 2: the selection starts as the packages held by IgnoredAppsManager.
		this.mode = MODE_INDEXED;
		this.filteredItems = null;
		this.callback = callback;
		this.showIcons = showIcons;
		Context context = appListHost.getContext();
		this.inflater = LayoutInflater.from(context);
		this.appContext = context.getApplicationContext();
		this.packageManager = this.appContext.getPackageManager();
		this.allItems = new ArrayList();
		this.lock = new Object();
		// Icons are loaded through a NoIconBitmapCache built for the host fragment.
		this.iconLoader = new NoIconBitmapCache(appListHost);
		this.restoreSelection(IgnoredAppsManager.getInstance(this.appContext).getIgnoredApps());
		this.filter = new SearchFilter(this, 7);
	}

	public IgnoreListAdapter(IgnoreListFragment muaIgnoreListFragment, IgnoreListFragment callback, boolean showIcons) {
		super();
		// Mode 0: the selection starts from the preference store, subject to its version check.
		this.mode = MODE_APPS;
		this.filteredItems = null;
		this.callback = callback;
		this.showIcons = showIcons;
		Context context = muaIgnoreListFragment.getContext();
		this.inflater = LayoutInflater.from(context);
		this.appContext = context.getApplicationContext();
		this.packageManager = this.appContext.getPackageManager();
		this.allItems = new ArrayList();
		this.lock = new Object();
		this.iconLoader = new NoIconBitmapCache(muaIgnoreListFragment);
		this.loadIgnoredFromPrefs();
		this.filter = new SearchFilter(this, 4);
	}

	public IgnoreListAdapter(DontTrackAppsFragment dontTrackAppsFragment, DontTrackAppsFragment callback, boolean showIcons) {
		super();
		// Mode 1: the selection starts as the packages held by NotyIgnoredAppsStore.
		this.mode = MODE_UNTRACKED;
		this.filteredItems = null;
		this.callback = callback;
		this.showIcons = showIcons;
		Context context = dontTrackAppsFragment.getContext();
		this.inflater = LayoutInflater.from(context);
		this.appContext = context.getApplicationContext();
		this.packageManager = this.appContext.getPackageManager();
		this.allItems = new ArrayList();
		this.lock = new Object();
		this.iconLoader = new NoIconBitmapCache(dontTrackAppsFragment);
		this.restoreSelection(NotyIgnoredAppsStore.getInstance(this.appContext).getIgnoredApps());
		this.filter = new SearchFilter(this, 6);
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Every mode answers false here while isEnabled answers true for every position.
		switch (this.mode) {
			case MODE_APPS:
				return false;
			case MODE_UNTRACKED:
				return false;
			default:
				return false;
		}
	}

	@Override
	public int getCount() {
		// All three branches do the same: the filtered list's size when a filter result exists,
		// else the full list's size.
		switch (this.mode) {
			default: {
				Object object = this.lock;
				synchronized (object) {
					if (this.filteredItems != null) {
						return this.filteredItems.size();
					}
					return this.allItems.size();
				}
			}
			case MODE_APPS: {
				Object object = this.lock;
				synchronized (object) {
					if (this.filteredItems != null) {
						return this.filteredItems.size();
					}
					return this.allItems.size();
				}
			}
			case MODE_UNTRACKED: {
				Object object = this.lock;
				synchronized (object) {
					if (this.filteredItems != null) {
						return this.filteredItems.size();
					}
					return this.allItems.size();
				}
			}
		}
	}

	@Override
	public Filter getFilter() {
		switch (this.mode) {
			case MODE_APPS:
				return (SearchFilter) this.filter;
			case MODE_UNTRACKED:
				return (SearchFilter) this.filter;
			default:
				return (SearchFilter) this.filter;
		}
	}

	@Override
	public Object getItem(int n) {
		// Mode 0 yields MUAppObj rows, the other modes AppUsageItem rows; an index outside the
		// current list gives null.
		switch (this.mode) {
			default: {
				return this.getAllAppAt(n);
			}
			case MODE_APPS: {
				return this.getMuAppAt(n);
			}
			case MODE_UNTRACKED: {
				return this.getAppAt(n);
			}
		}
	}

	@Override
	public long getItemId(int n) {
		// The position itself serves as the id in every mode, so ids shift when the filter result
		// changes.
		switch (this.mode) {
			case MODE_APPS:
				return n;
			case MODE_UNTRACKED:
				return n;
			default:
				return n;
		}
	}

	@Override
	public View getView(int n, View view, ViewGroup viewGroup) {
		PackageManager packageManager;
		CompoundButton compoundButton;
		boolean selected;
		switch (this.mode) {
			default: {
				ViewHolder2 viewHolder;
				if (view == null) {
					view = this.inflater.inflate(R.layout.usage_dont_track_apps_list_item, viewGroup, false);
					viewHolder = new ViewHolder2();
					viewHolder.iconView = (ImageView) ViewFinder2.findView(view, R.id.icon);
					viewHolder.titleView = (TextView) ViewFinder2.findView(view, R.id.title);
					viewHolder.checkBox = (CompoundButton) ViewFinder2.findView(view, R.id.check);
					viewHolder.item = (BooleanListener) ViewFinder2.findView(view, R.id.grayable);
					viewHolder.checkBox.setTag(viewHolder);
					viewHolder.checkBox.setOnCheckedChangeListener(this);
					ViewFinder2.enlargeTouchTarget(viewHolder.checkBox);
					view.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder2) view.getTag();
				}
				viewHolder.position = n;
				AppUsageItem app = this.getAllAppAt(n);
				if (app != null) {
					viewHolder.titleView.setText(app.appName);
					AppUsageItem current = this.getAllAppAt(n);
					// The checkbox state comes from whether this package is in the selected set,
					// not from the row object.
					selected = (current != null) && (this.selected.contains(current.packageName));
					packageManager = this.packageManager;
					compoundButton = viewHolder.checkBox;
					this.iconLoader.loadIcon(app.packageName, viewHolder.iconView, packageManager);
					this.suppressCallbacks = true;
					compoundButton.setChecked(selected);
					this.suppressCallbacks = false;
					// A selected row, that is an ignored app, is drawn disabled by passing false
					// to the grayable view.
					viewHolder.item.onEnabledChanged(!selected);
				}
				return view;
			}
			case MODE_APPS: {
				ViewHolder2 itemHolder;
				if (view == null) {
					view = this.inflater.inflate(R.layout.edit_mua_ignore_list_item, viewGroup, false);
					itemHolder = new ViewHolder2();
					itemHolder.iconView = (ImageView) ViewFinder2.findView(view, R.id.icon);
					itemHolder.titleView = (TextView) ViewFinder2.findView(view, R.id.title);
					itemHolder.checkBox = (CompoundButton) ViewFinder2.findView(view, R.id.check);
					itemHolder.item = (BooleanListener) ViewFinder2.findView(view, R.id.grayable);
					itemHolder.checkBox.setTag(itemHolder);
					itemHolder.checkBox.setOnCheckedChangeListener(this);
					ViewFinder2.enlargeTouchTarget(itemHolder.checkBox);
					view.setTag(itemHolder);
				} else {
					itemHolder = (ViewHolder2) view.getTag();
				}
				itemHolder.position = n;
				MUAppObj app = this.getMuAppAt(n);
				if (app != null) {
					// Mode 0 titles rows with activityName rather than an app name.
					itemHolder.titleView.setText(app.activityName);
					MUAppObj current = this.getMuAppAt(n);
					selected = (current != null) && (this.selected.contains(current.packageName));
					packageManager = this.packageManager;
					compoundButton = itemHolder.checkBox;
					this.iconLoader.loadIcon(app.packageName, itemHolder.iconView, packageManager);
					this.suppressCallbacks = true;
					compoundButton.setChecked(selected);
					this.suppressCallbacks = false;
					itemHolder.item.onEnabledChanged(!selected);
				}
				return view;
			}
			// Mode 1 leaves the switch here and is bound by the code below.
			case MODE_UNTRACKED:
		}
		ViewHolder2 itemHolder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.noty_dont_track_apps_list_item, viewGroup, false);
			itemHolder = new ViewHolder2();
			itemHolder.iconView = (ImageView) ViewFinder2.findView(view, R.id.icon);
			itemHolder.titleView = (TextView) ViewFinder2.findView(view, R.id.title);
			itemHolder.checkBox = (CheckBox) ViewFinder2.findView(view, R.id.check);
			itemHolder.item = (BooleanListener) ViewFinder2.findView(view, R.id.grayable);
			itemHolder.checkBox.setTag(itemHolder);
			itemHolder.checkBox.setOnCheckedChangeListener(this);
			ViewFinder2.enlargeTouchTarget(itemHolder.checkBox);
			view.setTag(itemHolder);
		} else {
			itemHolder = (ViewHolder2) view.getTag();
		}
		itemHolder.position = n;
		AppUsageItem appUsageItem = this.getAppAt(n);
		if (appUsageItem != null) {
			itemHolder.titleView.setText(appUsageItem.appName);
			AppUsageItem current = this.getAppAt(n);
			selected = (current != null) && (this.selected.contains(current.packageName));
			packageManager = this.packageManager;
			compoundButton = itemHolder.checkBox;
			this.iconLoader.loadIcon(appUsageItem.packageName, itemHolder.iconView, packageManager);
			this.suppressCallbacks = true;
			compoundButton.setChecked(selected);
			this.suppressCallbacks = false;
			itemHolder.item.onEnabledChanged(!selected);
		}
		return view;
	}

	@Override
	public boolean isEnabled(int n) {
		switch (this.mode) {
			case MODE_APPS:
				return true;
			case MODE_UNTRACKED:
				return true;
			default:
				return true;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		boolean selected;
		switch (this.mode) {
			default: {
				if (this.suppressCallbacks) {
					return;
				}
				ViewHolder2 viewHolder = (ViewHolder2) compoundButton.getTag();
				if (viewHolder == null) {
					return;
				}
				int position = viewHolder.position;
				AppUsageItem app = this.getAllAppAt(position);
				selected = false;
				if (app != null) {
					selected = this.selected.contains(app.packageName);
				}
				// Returns when membership and checked state agree.
				if ((!selected || checked) && (selected || !checked)) {
					return;
				}
				// The item is fetched again and a missing one ends the handler before any toggle.
				app = this.getAllAppAt(position);
				if (app == null) {
					return;
				}
				this.toggleSelection(app.packageName);
				// Mode 2 casts its callback to IgnoreListFragment, so the mode 2 constructor must
				// be given one even though it takes an Object.
				IgnoreListFragment appListHost = (IgnoreListFragment) this.callback;
				int n = this.selected.size();
				appListHost.selectionChanged = true;
				appListHost.updateSelectedCount(n);
				return;
			}
			case MODE_APPS: {
				if (this.suppressCallbacks) {
					return;
				}
				ViewHolder2 itemHolder = (ViewHolder2) compoundButton.getTag();
				if (itemHolder == null) {
					return;
				}
				int position = itemHolder.position;
				MUAppObj app = this.getMuAppAt(position);
				selected = false;
				if (app != null) {
					selected = this.selected.contains(app.packageName);
				}
				if ((!selected || checked) && (selected || !checked)) {
					return;
				}
				app = this.getMuAppAt(position);
				if (app == null) {
					return;
				}
				this.toggleSelection(app.packageName);
				IgnoreListFragment muaIgnoreListFragment = (IgnoreListFragment) this.callback;
				int n = this.selected.size();
				muaIgnoreListFragment.selectionChanged = true;
				muaIgnoreListFragment.updateSelectedCount(n);
				return;
			}
			// Mode 1 leaves the switch and runs the handler below, which tests the same condition
			// written the other way round.
			case MODE_UNTRACKED:
		}
		if (this.suppressCallbacks) {
			return;
		}
		ViewHolder2 itemHolder = (ViewHolder2) compoundButton.getTag();
		if (itemHolder == null) {
			return;
		}
		int position = itemHolder.position;
		AppUsageItem app = this.getAppAt(position);
		selected = false;
		if (app != null) {
			selected = this.selected.contains(app.packageName);
		}
		if ((selected && !checked) || (!selected && checked)) {
			app = this.getAppAt(position);
			if (app == null) {
				return;
			}
			this.toggleSelection(app.packageName);
			DontTrackAppsFragment dontTrackAppsFragment = (DontTrackAppsFragment) this.callback;
			int n = this.selected.size();
			dontTrackAppsFragment.selectionChanged = true;
			dontTrackAppsFragment.updateSelectedCount(n);
		}
	}

	/**
	 * Reloads the selection from the mode's store, as the constructors do (the other pager page
	 * may have saved a changed selection).
	 */
	/** DontTrackAppsFragment's form of reset: the selection becomes the given packages. */
	public void setSelectedPackages(java.util.Collection<String> packages) {
		this.restoreSelection(packages);
	}

	public void reset() {
		switch (this.mode) {
			case MODE_UNTRACKED:
				this.restoreSelection(NotyIgnoredAppsStore.getInstance(this.appContext).getIgnoredApps());
				return;
			case MODE_APPS:
				// Mode 0 goes through the version check again, so a newer stored file leaves the
				// current selection in place.
				this.loadIgnoredFromPrefs();
				return;
			default:
				this.restoreSelection(IgnoredAppsManager.getInstance(this.appContext).getIgnoredApps());
		}
	}

	/**
	 * Each mode writes the current selection to the same store its constructor read. The
	 * unmodifiable view only wraps selected; addAll copies its elements into the store's own set.
	 */
	public void saveIgnoredApps() {
		switch (this.mode) {
			case MODE_UNTRACKED: {
				NotyIgnoredAppsStore notyIgnoredAppsStore = NotyIgnoredAppsStore.getInstance(this.appContext);
				Collection collection = Collections.unmodifiableCollection(this.selected);
				// Mode 1 replaces the store's set with a fresh one before filling it.
				notyIgnoredAppsStore.ignoredApps = new MutableScatterSet<>().asMutableSet();
				notyIgnoredAppsStore.ignoredApps.addAll(collection);
				notyIgnoredAppsStore.saveIgnoredApps();
				return;
			}
			case MODE_APPS: {
				RemotePreferences prefStore = PrefsContentProvider.obtainSecureStorage(this.appContext, "mua_ignored");
				SettingsEditor prefsEditor = new SettingsEditor(prefStore);
				Collection collection = Collections.unmodifiableCollection(this.selected);
				prefsEditor.putStringList("apps", collection);
				// Version 1 is what loadIgnoredFromPrefs and the mode 0 reset accept; the write is
				// asynchronous and the backup agent is then told the data changed.
				prefsEditor.putInt(1, "v");
				prefsEditor.commitAsync();
				MyBackupAgent.notifyDataChanged(this.appContext);
				return;
			}
			// Mode 2 leaves the switch and is saved by the code below.
			default:
		}
		IgnoredAppsManager appExclusions = IgnoredAppsManager.getInstance(this.appContext);
		Collection collection = Collections.unmodifiableCollection(this.selected);
		// The first save creates a synchronized set; later saves clear and refill the existing set
		// object.
		if (appExclusions.ignoredApps == null) {
			appExclusions.ignoredApps = Collections.synchronizedSet(new MutableScatterSet<>().asMutableSet());
		} else {
			appExclusions.ignoredApps.clear();
		}
		appExclusions.ignoredApps.addAll(collection);
		appExclusions.saveIgnoredApps();
	}

	/**
	 * Picks the filtered list when present, else the full list, and returns null for an index
	 * outside it, such as 5 in a five-item list; getAllAppAt does the same.
	 */
	public AppUsageItem getAppAt(int n) {
		Object object = this.lock;
		synchronized (object) {
			ArrayList list = this.filteredItems != null ? this.filteredItems : this.allItems;
			if (n < 0 || n >= list.size()) {
				return null;
			}
			return (AppUsageItem) list.get(n);
		}
	}

	public AppUsageItem getAllAppAt(int n) {
		Object object = this.lock;
		synchronized (object) {
			ArrayList list = this.filteredItems != null ? this.filteredItems : this.allItems;
			if (n < 0 || n >= list.size()) {
				return null;
			}
			return (AppUsageItem) list.get(n);
		}
	}

	/**
	 * Same lookup as getAppAt but casts to MUAppObj, so mode 0 lists must hold MUAppObj items.
	 */
	public MUAppObj getMuAppAt(int n) {
		Object object = this.lock;
		synchronized (object) {
			ArrayList list = this.filteredItems != null ? this.filteredItems : this.allItems;
			if (n < 0 || n >= list.size()) {
				return null;
			}
			return (MUAppObj) list.get(n);
		}
	}
}
