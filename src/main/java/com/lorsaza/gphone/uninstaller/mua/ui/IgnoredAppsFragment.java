/*
 * Shows a checkable list of apps, where checking an app marks it as ignored, and reports total and
 * selected counts to the host activity through IgnoredAppsListener. The app list comes from a
 * LoadMUAppsTask fragment, which is found or added under a fixed tag. The list arrives in
 * onAppsLoaded and is copied into the adapter by setAppList under the adapter's lock. Item toggles
 * and select-all set selectionChanged, and 黮 then has the adapter save the ignored set and starts
 * MuaCache loading again. Both flags survive recreation through the saved-state bundle.
 */
package com.lorsaza.gphone.uninstaller.mua.ui;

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
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.mua.ui.LoadMUAppsTask.AppsLoadListener;
import com.lorsaza.gphone.uninstaller.mua.ui.SelectableAppsAdapter.IgnoredAppsFilterAdapter;
import com.lorsaza.gphone.uninstaller.mua.ui.SelectableAppsAdapter.IgnoredAppsHost;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.util.ArrayList;

import unnamed.ChildFragmentHost;
import unnamed.MuaCache;
import unnamed.SearchCallbacks;
import unnamed.SearchViewUtils;
import unnamed.UiHelpers;

@SuppressWarnings("deprecation")
public final class IgnoredAppsFragment extends ChildFragmentHost
	implements IgnoredAppsHost,
		AppsLoadListener {

	public static final int DEFAULT_INDEX = 0;

	public interface IgnoredAppsListener {
		void onTotalCountChanged(int count);
		void onSelectedCountChanged(int count);
	}

	/**
	 * Created in setupListView, so it stays null until onActivityCreated runs, which is why the
	 * lifecycle methods check it for null.
	 */
	public IgnoredAppsFilterAdapter adapter;
	/**
	 * Set only in ignored mode, as a separate copy of the last loaded list, so that 鑨 can rebuild
	 * the rows from it.
	 */
	public ArrayList<MUAppObj> mSavedApps;
	public boolean ignoredMode;
	public IgnoredAppsListener listener;
	public SearchViewUtils.SearchListener mSearchHandle = null;
	/** whether selection had changed */
	public boolean selectionChanged;
	/** whether need to reload whole list */
	public boolean rebuildList;

	@Override
	public void onSaveInstanceState(Bundle bs) {
		bs.putBoolean("sel_changed", selectionChanged);
		bs.putBoolean("rebuild_list", rebuildList);

		if (null != adapter) {
			adapter.saveState(bs);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host activity must implement IgnoredAppsListener, or this cast throws
		// ClassCastException.
		listener = (IgnoredAppsListener) context;
	}

	@Override
	public void 攡() {
		if (null != adapter) {
			adapter.iconLoader.cancel();
		}
		super.攡();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		selectionChanged = false;
		rebuildList = false;
		if (null != savedInstanceState) {
			selectionChanged = savedInstanceState.getBoolean(
				"sel_changed", false);
			rebuildList = savedInstanceState.getBoolean(
				"rebuild_list", rebuildList);
		}
		final Bundle args = getArguments();
		// Without arguments, or without the "liao" flag, ignoredMode stays false.
		ignoredMode = null != args
			? args.getBoolean("liao", false) : false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The adapter is created here, so this call must come before restoreState below.
		setupListView();
		if (null != savedInstanceState) {
			adapter.restoreState(savedInstanceState);
			notifySelectedCount(adapter.getSelectionCount());
		}

		// The list stays hidden until the loaded apps reach setAppList.
		setListShown(false, true);
		final FragmentManager fm = getFragmentManager();
		Fragment task = fm.findFragmentByTag("com.lorsaza.gphone.uninstaller.mua.ui.crh");
		// A new task is added only when none exists under this tag, so recreating this fragment
		// does not start a second load.
		if (null == task) {
			task = new LoadMUAppsTask();
			task.鑐(0, this);
			final FragmentTransaction ft = fm.beginTransaction();
			ft.攭(0, task, "com.lorsaza.gphone.uninstaller.mua.ui.crh", 1);
			UiHelpers.commitSafely(getActivity(), ft);
		} else {
			task.鑐(0, this);
			final LoadMUAppsTask loader = (LoadMUAppsTask) task;
			final ArrayList<MUAppObj> apps = loader.loadedApps;
			// A task that has already finished passes its stored list straight to onAppsLoaded of
			// the listener it returns, so the rows appear without waiting.
			if (apps != null) {
				loader.loadedApps = apps;
				((AppsLoadListener) loader.getListener(true)).onAppsLoaded(
					apps);
			}
		}

		refreshState();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.edit_mua_ignore_list_frg, menu);
		mSearchHandle = SearchViewUtils.newSearchListener(menu,
			menu.findItem(R.id.menu_search),
			new SearchCallbacks(this));
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final FragmentActivity activity = getActivity();
		if (null == activity) {
			return false;
		}
		final int id = item.getItemId();
		if (id == R.id.menu_select_all) {
			final IgnoredAppsFilterAdapter a = adapter;
			int count = 0;
			// Only the shown rows are affected: filteredApps when it is set, otherwise every app.
			// For example, 5 shown rows with 2 already checked give count 3.
			synchronized (a.lock) {
				final ArrayList<MUAppObj> filtered = a.filteredApps;
				for (MUAppObj app : filtered == null ? a.apps : filtered) {
					final String pkgName = app.packageName;
					if (!a.isChecked(pkgName)) {
						a.checkedPkgs.add(pkgName);
						count++;
					}
				}
			}
			// If nothing was newly checked, the fragment skips the refresh and leaves
			// selectionChanged unset.
			if (count > 0) {
				a.notifyDataSetChanged();
				final int selected = a.getSelectionCount();
				final IgnoredAppsFragment frg = (IgnoredAppsFragment) a.host;
				frg.selectionChanged = true;
				frg.notifySelectedCount(selected);
			}
		} else if (id == R.id.menu_unselect_all) {
			adapter.unignoreDisplayed();
		} else if (id == R.id.menu_help) {
			AboutWnd.show(getActivity(), 22, -1);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void 鑨() {
		super.鑨();
		if (null != adapter) {
			if (rebuildList) {
				// In ignored mode the ignored set is reloaded and the rows are rebuilt from
				// mSavedApps through setAppList. Without a saved copy, nothing is rebuilt.
				if (ignoredMode) {
					if (null != mSavedApps) {
						adapter.loadIgnored();
						setAppList(mSavedApps);
					}
				} else {
					// Outside ignored mode the same rows stay, and only their checked state is
					// redrawn.
					adapter.loadIgnored();
					ensureList();
					listView.invalidateViews();
				}
				// The flag is cleared even when no saved list was available.
				rebuildList = false;
			}
			notifyTotalCount(adapter.getCount());
			notifySelectedCount(adapter.getSelectionCount());
		}
	}

	@Override
	public void 黮() {
		// Unsaved selection edits are written through the adapter before MuaCache loads again, and
		// clearing the flag makes a repeat call do nothing.
		if (selectionChanged) {
			if (null != adapter) {
				adapter.saveIgnored();
			}
			MuaCache.startLoad(true);
			selectionChanged = false;
		}
		super.黮();
	}

	@Override
	public void 鑊() {
		if (null != adapter) {
			adapter.onDetach();
		}
		super.鑊();
	}

	@Override
	public void ك() {
		listener = null;
		super.ك();
	}

	@Override
	public void onAppsLoaded(ArrayList<MUAppObj> userApps) {
		// Results that arrive after the fragment has lost its activity are dropped.
		if (getActivity() == null) {
			return;
		}
		if (ignoredMode) {
			mSavedApps = new ArrayList<>(userApps);
		}
		setAppList(userApps);
	}

	public void setAppList(ArrayList<MUAppObj> userApps) {
		final IgnoredAppsFilterAdapter a = adapter;
		// apps and filteredApps change under the same lock that select-all iterates under.
		synchronized (a.lock) {
			a.apps.clear();
			// Dropping filteredApps makes the adapter fall back to the full apps list.
			a.filteredApps = null;
			// For example, userApps A, B and C with only B checked leave apps holding just B.
			if (a.ignoredOnly) {
				// only the apps already marked as ignored
				for (MUAppObj app : userApps) {
					if (a.isChecked(app.packageName)) {
						a.apps.add(app);
					}
				}
			} else {
				a.apps.addAll(userApps);
			}
		}
		a.onAppsChanged();
		a.notifyDataSetChanged();
		// Only the second argument of setListShown depends on 譿().
		if (譿()) {
			setListShown(true, true);
		} else {
			setListShown(true, false);
		}
		notifyTotalCount(adapter.getCount());
		notifySelectedCount(adapter.getSelectionCount());
	}

	public void setupListView() {
		ensureList();
		final ListView lv = listView;
		lv.setDivider(null);
		lv.setClipToPadding(true);
		lv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		lv.requestFocus();

		setEmptyText(齫(R.string.no_ignored_apps));
		adapter = new IgnoredAppsFilterAdapter(this, this, ignoredMode);
		setListAdapter(adapter);
		// The total reads 0 until the loaded apps reach setAppList.
		notifyTotalCount(0);
		notifySelectedCount(adapter.getSelectionCount());
	}

	@Override
	public void onItemToggled(int position) {
		final MUAppObj app = adapter.getItem(position);
		if (app == null) {
			return;
		}
		final String pkgName = app.packageName;
		adapter.toggleSelection(pkgName);
		final int selected = adapter.getSelectionCount();
		// Marks the edit so that 黮 persists it.
		selectionChanged = true;
		notifySelectedCount(selected);
	}

	@Override
	public void 鰤() {
		super.鰤();
		if (null != adapter) {
			adapter.iconLoader.resume();
		}
	}

	public void notifyTotalCount(int count) {
		// Counts are sent only while a listener is set and fragmentDelegate reports the fragment
		// as attached, since ك clears listener.
		if (null != listener && fragmentDelegate.isAttached()) {
			listener.onTotalCountChanged(count);
		}
	}

	public void notifySelectedCount(int count) {
		if (null != listener && fragmentDelegate.isAttached()) {
			listener.onSelectedCountChanged(count);
		}
	}
}
