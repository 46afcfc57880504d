/*
 * Shows the ignored-apps list in one page of the host window and keeps the user's package
 * selection in the adapter's `selectedPackages`. On view creation it builds an `AppListAdapter`,
 * restores saved selection, and attaches or reuses its loader fragment tagged "hah" ("hah.liao"); loaded apps
 * arrive through `applyAppList`. Every selection change sets `selChanged` and pushes the title and
 * checked counts to the host window. `onPause` saves the selection only when `selChanged` is set.
 * A count change also sets `rebuildList` on the fragment in the other pager page, so that page
 * reloads its list in `onResume`.
 */
package unnamed;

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

import com.lorsaza.gphone.uninstaller.bubble.BubbleIgnoredAppsWnd;

import java.util.ArrayList;
import java.util.Iterator;

public final class IgnoredAppsFragment extends BaseFragment {
	/**
	 * Set whenever the selection is edited and saved in `onSaveInstanceState`; `onPause` persists
	 * the selection only while it is true, then clears it.
	 */
	public boolean selChanged;
	public AppListAdapter adapter;
	/**
	 * Set by the other page's `updateCheckedCount`; `onResume` rebuilds the list once and then
	 * clears it.
	 */
	public boolean rebuildList;
	public boolean liaoMode;
	/**
	 * Read only in `liaoMode`; a rebuild in `onResume` is skipped while it is null.
	 */
	public ArrayList pendingList;
	public BubbleIgnoredAppsWnd wnd;
	public MenuHelper actionMode = null;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (null != adapter) {
			// Stops icon loading when the views go away; the loader itself is released later in
			// `onDestroy`.
			adapter.iconLoader.stop();
		}
	}

	@Override
	public void onDestroy() {
		if (null != adapter) {
			adapter.iconLoader.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void toggleItem(int position) {
		AppListAdapter adapter = this.adapter;
		AppInfo item = adapter.getItem(position);
		// Positions without an item are ignored, so neither the flag nor the counts change.
		if (item != null) {
			adapter.toggle(item.packageName);
			adapter.fragment.selChanged = true;
			adapter.fragment.updateCheckedCount(adapter.selectedPackages.size());
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The host must be a `BubbleIgnoredAppsWnd`; any other context throws `ClassCastException`
		// here.
		wnd = (BubbleIgnoredAppsWnd) activity;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(2131623948, menu);
		MenuItem item = menu.findItem(R.id.menu_action_mode);
		// The action-mode menu item is wrapped with a `TaggedAction` of kind 8 that points back to
		// this fragment.
		TaggedAction callback = new TaggedAction(this, (byte) 8);
		actionMode = new MenuHelper(menu, item, callback);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		selChanged = false;
		rebuildList = false;
		if (null != savedInstanceState) {
			selChanged = savedInstanceState.getBoolean("sel_changed", false);
			// Both flags fall back to false on a fresh start, so a pending rebuild survives
			// recreation only through the bundle.
			rebuildList = savedInstanceState.getBoolean("rebuild_list", rebuildList);
		}
		final Bundle args = getArguments();
		// Missing arguments mean `liaoMode` is off.
		liaoMode = (null == args) ? false : args.getBoolean("liao", false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("sel_changed", selChanged);
		outState.putBoolean("rebuild_list", rebuildList);
		if (null != adapter) {
			// The adapter writes its own state, such as the selection, into the same bundle that
			// `onViewCreated` later hands to `restoreState`.
			adapter.saveState(outState);
		}
	}

	@Override
	public void onDetach() {
		wnd = null;
		super.onDetach();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		// Saving is skipped when nothing changed since the last pause, which avoids a write on
		// every pause.
		if (selChanged) {
			selChanged = false;
			if (null != adapter) {
				adapter.saveSelection();
			}
		}
		super.onPause();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		clearListState();
		clearListState();
		ListView list = listView;
		list.setDivider(null);
		list.setClipToPadding(true);
		list.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		list.requestFocus();
		setEmptyText(getString(2131886971));
		// The adapter is created before any counts are read, because the calls below dereference
		// `adapter.selectedPackages`.
		setListAdapter(adapter = new AppListAdapter(this, this, liaoMode));
		updateTitleCount(0);
		updateCheckedCount(adapter.selectedPackages.size());
		if (savedInstanceState != null) {
			adapter.restoreState(savedInstanceState);
			// Counts are pushed again after restoring, because the restored selection may differ
			// from the empty initial one.
			updateCheckedCount(adapter.selectedPackages.size());
		}
		updateEmptyView(false, true);
		// reuse the loader fragment if it is already attached
		FragmentManager fm = getFragmentManager();
		final String tag = liaoMode ? "hah.liao" : "hah";
		Fragment loader = fm.findFragmentByTag(tag);
		// The loader is looked up by tag so that a recreated view reuses a running load instead of
		// starting a second one.
		if (loader == null) {
			loader = new LoadItemsTask();
			loader.setTargetFragment(this, 0);
			androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(0, loader, tag);
			AppUtils2.commitAllowingStateLoss(getActivity(), transaction);
		} else {
			loader.setTargetFragment(this, 0);
			LoadItemsTask appLoader = (LoadItemsTask) loader;
			ArrayList apps = appLoader.results;
			// The existing loader already holds apps, so it redelivers them straight to this new
			// view's adapter without loading again.
			if (apps != null) {
				appLoader.deliverResult(apps);
			}
		}
		onListReady();
	}

	public final void updateTitleCount(int count) {
		// Counts are dropped while the window is detached or `UiState` is not ready; the next
		// `onResume` or `applyAppList` sends them again.
		if (null == wnd || null == wnd.pagerAdapter) {
			return;
		}
		wnd.totalCount = count;
		wnd.updateTitle();
	}

	public final void updateCheckedCount(int count) {
		if (null == wnd || null == wnd.pagerAdapter) {
			return;
		}
		wnd.selectedCount = count;
		wnd.updateTitle();
		final BasePagerAdapter tabs = wnd.pagerAdapter;
		final int index = tabs.position;
		IgnoredAppsFragment frg = null;
		// the other page has to rebuild its list on resume
		if (0 == index) {
			final String tag = tabs.getFragmentTag(1);
			if (null != tag) {
				final Fragment fragment = wnd.getSupportFragmentManager().findFragmentByTag(tag);
				if (null != fragment && fragment instanceof IgnoredAppsFragment) {
					frg = (IgnoredAppsFragment) fragment;
				}
			}
			if (null != frg) {
				frg.rebuildList = true;
			}
		} else if (1 == index) {
			final String tag = tabs.getFragmentTag(0);
			if (null != tag) {
				final Fragment fragment = wnd.getSupportFragmentManager().findFragmentByTag(tag);
				if (null != fragment && fragment instanceof IgnoredAppsFragment) {
					frg = (IgnoredAppsFragment) fragment;
				}
			}
			if (null != frg) {
				frg.rebuildList = true;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (null != adapter) {
			if (rebuildList) {
				if (liaoMode) {
					// In `liaoMode` the list is rebuilt only from `pendingList`, and
					// `applyAppList` also prunes stale selections.
					if (null != pendingList) {
						adapter.setApps(BubbleIgnoredApps.getIgnoredApps());
						applyAppList(pendingList);
					}
				} else {
					adapter.setApps(BubbleIgnoredApps.getIgnoredApps());
					clearListState();
					listView.invalidateViews();
				}
				rebuildList = false;
			}
			updateTitleCount(adapter.getCount());
			updateCheckedCount(adapter.selectedPackages.size());
		}
	}

	/** Whether the list shows a search result (the adapter holds a filtered list). */
	public final boolean hasSearchText() {
		return adapter != null && adapter.filteredItems != null;
	}

	/**
	 * LoadItemsTask's delivery of the package list (this page's loader, "hah" or "hah.liao"): dropped while
	 * detached; in `liaoMode` a copy is kept as `pendingList` for `onResume`.
	 */
	public final void onAppsLoaded(ArrayList results) {
		if (getActivity() != null) {
			pendingList = liaoMode ? new ArrayList(results) : pendingList;
			applyAppList(results);
		}
	}

	public final void applyAppList(ArrayList appList) {
		AppListAdapter adapter = this.adapter;
		// The adapter's item list is replaced under `adapter.lock`, so loader threads never see a
		// half-filled list. With `showSelectedOnly` set, only apps whose package is selected are
		// kept.
		synchronized (adapter.lock) {
			adapter.items.clear();
			adapter.filteredItems = null;
			if (adapter.showSelectedOnly) {
				int size = appList.size();
				for (int i = 0; i < size; i++) {
					AppInfo item = (AppInfo) appList.get(i);
					if (adapter.selectedPackages.contains(item.packageName)) {
						adapter.items.add(item);
					}
				}
			} else {
				adapter.items.addAll(appList);
			}
		}
		synchronized (adapter.lock) {
			// Selections are pruned against the new list. For example, items {a, b} with selection
			// {a, c} leave {a}; `c` is dropped and `saveSelection` runs once.
			StringSet available = new StringSet(null);
			ArrayList items = adapter.items;
			int size = items.size();
			for (int i = 0; i < size; i++) {
				available.add(((AppInfo) items.get(i)).packageName);
			}
			// drop selections whose app is no longer listed
			Iterator iterator = adapter.selectedPackages.iterator();
			boolean removed = false;
			while (iterator.hasNext()) {
				if (!available.contains((String) iterator.next())) {
					iterator.remove();
					removed = true;
				}
			}
			if (removed) {
				adapter.saveSelection();
			}
		}
		adapter.notifyDataSetChanged();
		// The empty view is told whether a search filter is active, so it can tell an empty search
		// result apart from an empty list.
		if (hasSearchText()) {
			updateEmptyView(true, true);
		} else {
			updateEmptyView(true, false);
		}
		updateTitleCount(this.adapter.getCount());
		updateCheckedCount(this.adapter.selectedPackages.size());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		FragmentActivity act = getActivity();
		int changedNum = 0;
		if (null == act) {
			return false;
		}
		int mid = item.getItemId();
		if (R.id.menu_all_invisible == mid) {
			// Adds every listed package to the selection, using the search-filtered list when one
			// exists. For example, with 3 shown apps and 1 already selected, `changedNum` is 2 and
			// the adapter is refreshed. When nothing changes, no refresh or count update happens.
			AppListAdapter adapter = this.adapter;
			synchronized (adapter.lock) {
				ArrayList list = adapter.filteredItems;
				if (list == null) {
					list = adapter.items;
				}
				int size = list.size();
				for (int i = 0; i < size; i++) {
					String packageName = ((AppInfo) list.get(i)).packageName;
					if (!adapter.selectedPackages.contains(packageName)) {
						adapter.selectedPackages.add(packageName);
						changedNum++;
					}
				}
			}
			if (changedNum > 0) {
				adapter.notifyDataSetChanged();
				adapter.fragment.selChanged = true;
				adapter.fragment.updateCheckedCount(adapter.selectedPackages.size());
			}
			return true;
		} else if (R.id.menu_all_visible == mid) {
			// The reverse of the branch above: it removes every shown package from the selection
			// and counts each one that was actually present.
			AppListAdapter adapter = this.adapter;
			synchronized (adapter.lock) {
				ArrayList list = adapter.filteredItems;
				if (list == null) {
					list = adapter.items;
				}
				int size = list.size();
				for (int i = 0; i < size; i++) {
					String packageName = ((AppInfo) list.get(i)).packageName;
					if (adapter.selectedPackages.contains(packageName)) {
						adapter.selectedPackages.remove(packageName);
						changedNum++;
					}
				}
			}
			if (changedNum > 0) {
				adapter.notifyDataSetChanged();
				adapter.fragment.selChanged = true;
				adapter.fragment.updateCheckedCount(adapter.selectedPackages.size());
			}
			return true;
		} else if (2131297510 == mid) {
			// Opens another window through `WndLauncher`, using request code 20.
			WndLauncher.start(getActivity(), 20);
			return true;
		} else {
			return false;
		}
	}
}
