/*
 * Hosts the list of apps for the "don't track" setting and ties together the loader task, the
 * adapter and the host activity's count display. When the view is set up it builds the adapter,
 * then finds or adds an AppLoaderTask under a mode-specific tag. The task's onAppsLoaded result
 * goes to showApps, which fills the adapter and reports both counts. Menu actions and row toggles
 * change the adapter's selection and set selectionChanged; when that flag is set, 黮 saves the
 * selection and starts a cache load. The liao argument switches to a list limited to already
 * ignored apps.
 */
package com.lorsaza.gphone.uninstaller.Usage.DontTrack;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.util.ArrayList;

import unnamed.ChildFragmentHost;
import unnamed.IgnoredUsageApps;
import unnamed.MuaCache;
import unnamed.NamedValue;
import unnamed.SearchListener;
import unnamed.SearchViewUtils;
import unnamed.UiHelpers;

public final class DontTrackAppsFragment extends ChildFragmentHost
		implements AppListAdapter.SelectionListener, AppLoaderTask.AppsLoadListener {

	public static final int INITIAL_PAGE;

	static {
		INITIAL_PAGE = 0;
	};

	public interface CountListener {
		void onTotalCountChanged(int totalCount);

		void onSelectedCountChanged(int selectedCount);
	}

	public AppListAdapter.FilterableAppListAdapter adapter;
	public CountListener callback;
	/**
	 * Set by every selection edit and saved under "sel_changed". 黮 clears it after writing the
	 * selection.
	 */
	public boolean selectionChanged;
	public SearchViewUtils.SearchHandle searchHandle = null;

	public boolean showIgnoredOnly;
	/**
	 * A copy of the last loaded list, kept only in ignored-only mode so 鑨 can rebuild the list
	 * from a fresh selection without reloading.
	 */
	public ArrayList<NamedValue> cachedApps;
	/**
	 * Restored from saved state. When true, 鑨 reloads the selection from the store and rebuilds
	 * the list once, then clears it.
	 */
	public boolean rebuildList;

	@Override
	public final void ك() {
		callback = null;
		鱁 = true;
	}

	@Override
	public final void ఓ(Bundle savedInstanceState) {
		鱁 = true;
		// setupList must run before restoreState, because it creates the adapter that the state is
		// restored into.
		setupList();
		if (savedInstanceState != null) {
			adapter.restoreState(savedInstanceState);
			notifySelectedCount(adapter.getSelectionCount());
		}
		setListShown(false, true);
		final FragmentManager fm = 躤;
		// Each mode uses its own tag, so the full list and the ignored-only list keep separate
		// loader tasks.
		final String tag = showIgnoredOnly ? "com.lorsaza.gphone.uninstaller.Usage.DontTrack.crh.liao"
				: "com.lorsaza.gphone.uninstaller.Usage.DontTrack.crh";
		Fragment frg = fm.龤(tag);
		if (frg == null) {
			frg = new AppLoaderTask();
			frg.鑐(AppLoaderTask.LOADER_ID, this);
			final FragmentTransaction ft = fm.鑨();
			ft.攭(0, frg, tag, 1);
			UiHelpers.commitSafely(鑕(), ft);
		} else {
			// An existing task is pointed at this fragment. If it has already finished, its kept
			// result is delivered at once instead of waiting for a new load.
			frg.鑐(AppLoaderTask.LOADER_ID, this);
			final AppLoaderTask task = (AppLoaderTask) frg;
			final ArrayList<NamedValue> loadedApps = task.loadedApps;
			if (loadedApps != null) {
				task.loadedApps = loadedApps;
				AppLoaderTask.AppsLoadListener listener = (AppLoaderTask.AppsLoadListener) task
						.getListener(true);
				listener.onAppsLoaded(loadedApps);
			}
		}

		refreshCounts();
	}

	@Override
	public final void 攡() {
		if (adapter != null) {
			adapter.iconLoader.clearCache();
		}
		super.攡();
	}

	public final void notifySelectedCount(int selectedCount) {
		if (null != callback && 纛.躚()) {
			callback.onSelectedCountChanged(selectedCount);
		}
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.usage_dont_track_apps_list_frg, menu);
		searchHandle = SearchViewUtils.newSearchListener(menu,
				menu.findItem(R.id.menu_search), new SearchListener(this));
	}

	public final void showApps(ArrayList<NamedValue> apps) {
		final AppListAdapter.FilterableAppListAdapter ad = adapter;
		// allItems is rebuilt under the adapter's lock, so a background filter sees either the old
		// list or the new one, never a half-filled list. Any active search result is dropped.
		synchronized (ad.lock) {
			ad.allItems.clear();
			ad.filteredItems = null;
			if (ad.filterIgnored) {
				for (NamedValue item : apps) {
					if (ad.isSelected(item.key)) {
						ad.allItems.add(item);
					}
				}
			} else {
				ad.allItems.addAll(apps);
			}
		}
		// Pruning after the rebuild drops selected keys whose package is not in the new list, and
		// saves only if one was dropped.
		ad.pruneSelection();
		ad.notifyDataSetChanged();
		if (hasBoundView()) {
			setListShown(true, true);
		} else {
			setListShown(true, false);
		}
		// Counts are reported after the rebuild, so the total reflects the new list with no filter
		// applied.
		notifyTotalCount(adapter.getCount());
		notifySelectedCount(adapter.getSelectionCount());
	}

	@Override
	public void onItemToggled(int position) {
		AppListAdapter.FilterableAppListAdapter ad = adapter;
		final NamedValue item = ad.getItem(position);
		if (item != null) {
			ad.toggleSelection(item.key);
			final int selectedCount = ad.getSelectionCount();
			final DontTrackAppsFragment l = (DontTrackAppsFragment) ad.listener;
			l.selectionChanged = true;
			l.notifySelectedCount(selectedCount);
		}
	}

	@Override
	public final void 蘵(Bundle savedInstanceState) {
		super.蘵(savedInstanceState);
		selectionChanged = false;
		rebuildList = false;
		if (savedInstanceState != null) {
			selectionChanged = savedInstanceState.getBoolean(
					"sel_changed", selectionChanged);
			rebuildList = savedInstanceState.getBoolean("rebuild_list",
					rebuildList);
		}
		// showIgnoredOnly is false when 黐 is null; otherwise it takes the "liao" boolean.
		showIgnoredOnly = 黐 == null ? false : 黐
				.getBoolean("liao");
	}

	@Override
	public final boolean 蠯(MenuItem item) {
		final FragmentActivity ac = 鑕();
		if (ac == null) {
			return false;
		}

		final int id = item.getItemId();
		AppListAdapter.FilterableAppListAdapter ad = null;
		int changed = 0;
		// Select all adds only the keys of the rows currently shown, so with a search active only
		// matching apps are selected. Listeners hear of it once, and only if some key was added.
		if (id == R.id.menu_select_all) {
			ad = adapter;
			synchronized (ad.lock) {
				final ArrayList<NamedValue> selected = (ad.filteredItems == null) ? ad.allItems
						: ad.filteredItems;
				for (NamedValue item1 : selected) {
					final String key = item1.key;
					if (!ad.isSelected(key)) {
						ad.selectedKeys.add(key);
						changed += 1;
					}
				}
			}
			if (changed > 0) {
				ad.notifyDataSetChanged();
				final AppListAdapter.SelectionListener l = ad.listener;
				final int selectedCount = ad.getSelectionCount();
				final DontTrackAppsFragment frg = (DontTrackAppsFragment) l;
				frg.selectionChanged = true;
				frg.notifySelectedCount(selectedCount);
			}
			return true;
		} else if (id == R.id.menu_unselect_all) {
			adapter.unselectAll();
		} else if (id == R.id.menu_help) {
			AboutWnd.show(鑕(), 12, -1);
		} else {
			return false;
		}

		return true;
	}

	@Override
	public void onAppsLoaded(ArrayList<NamedValue> apps) {
		final FragmentActivity ac = 鑕();
		if (ac == null) {
			return;
		}
		if (showIgnoredOnly) {
			cachedApps = new ArrayList<NamedValue>(apps);
		}
		showApps(apps);
	}

	@Override
	public final void 鑊() {
		鱁 = true;
	}

	@Override
	public final void 鑨() {
		super.鑨();

		final AppListAdapter.FilterableAppListAdapter ad = adapter;
		if (ad != null) {
			if (rebuildList) {
				final Context context = ad.context;
				// In ignored-only mode the list itself is derived from the selection, so it is
				// rebuilt from cachedApps against the reloaded selection. The full list only needs
				// the selection reloaded and its rows redrawn.
				if (showIgnoredOnly) {
					if (cachedApps != null) {
						ad.replaceSelection(IgnoredUsageApps
								.getInstance(context).getIgnoredApps());
						showApps(cachedApps);
					}
				} else {
					ad.replaceSelection(IgnoredUsageApps
							.getInstance(context).getIgnoredApps());
					refreshList();
					listView.invalidateViews();
				}
				rebuildList = false;
			}
			notifyTotalCount(adapter.getCount());
			notifySelectedCount(adapter.getSelectionCount());
		}
	}

	@Override
	public final void 霵(Bundle outState) {
		outState.putBoolean("sel_changed", selectionChanged);
		outState.putBoolean("rebuild_list", rebuildList);
		if (adapter != null) {
			adapter.saveState(outState);
		}
	}

	@Override
	public final void onAttach(Context activity) {
		super.onAttach(activity);
		// The host must implement CountListener, or this cast throws ClassCastException.
		callback = (CountListener) activity;
	}

	@Override
	public final void 鰤() {
		super.鰤();
		final AppListAdapter.FilterableAppListAdapter ad = adapter;
		if (ad != null) {
			ad.iconLoader.clear();
			ad.notifyDataSetChanged();
		}
	}

	public final void setupList() {
		refreshList();
		final ListView lv = listView;
		lv.setDivider(null);
		lv.setClipToPadding(true);
		lv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		lv.requestFocus();

		setEmptyText(getString(R.string.no_ignored_apps));
		// showIgnoredOnly becomes the adapter's filterIgnored flag. The total is reported as zero
		// until the loader delivers the list.
		setListAdapter(adapter = new AppListAdapter.FilterableAppListAdapter(
				this, this, showIgnoredOnly));
		notifyTotalCount(0);
		notifySelectedCount(adapter.getSelectionCount());
	}

	public final void notifyTotalCount(int totalCount) {
		if (null != callback && 纛.躚()) {
			callback.onTotalCountChanged(totalCount);
		}
	}

	@Override
	public final void 黮() {
		// Nothing is written unless an edit happened. The selection is saved before the cache load
		// starts, and the flag is then cleared so the next pass skips both steps.
		if (selectionChanged) {
			if (null != adapter) {
				adapter.saveSelection();
			}
			MuaCache cache = MuaCache.Holder.INSTANCE;
			鑕();
			MuaCache.startLoad(true);
			selectionChanged = false;
		}
		super.黮();
	}
}
