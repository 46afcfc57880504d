/*
 * A list fragment that loads apps through AppListLoader into an AppListAdapter, lets the user
 * select apps and hand the selected packages to CategoryPicker, and reports total and selected
 * counts to its host activity. Loading starts in onActivityCreated. onAppListLoaded replaces the
 * adapter's apps under adapter.lock, then scrolls either to pendingPackage or to the first row.
 * onPackagesUpdated re-reads categories for changed packages under the same lock. Every count
 * change goes through notifyTotalCount or notifySelectedCount, which do nothing while the fragment
 * is detached.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppGlobals;
import unnamed.AppListAdapter;
import unnamed.AppListLoader;
import unnamed.BaseListFrg;
import unnamed.CategoryDb;
import unnamed.CategoryNotifier;
import unnamed.CategoryPicker;

public final class AppListFrg extends BaseListFrg implements CategoryPicker.Listener, AppListAdapter.Listener, AppListLoader.Listener {

	public interface SelectionListener {
		void onTotalCountChanged(int count);
		void onSelectedCountChanged(int count);
	}

	private AppListAdapter adapter;
	private SelectionListener listener;
	/**
	 * Written by the host before the list loads, and read only in onAppListLoaded, which clears it
	 * whether or not it matched. It is package-private so EditAppCategoryWnd can set it.
	 */
	String pendingPackage;

	@Override
	public void onAttach(Context ctx) {
		super.onAttach(ctx);
		// The host activity must implement SelectionListener, or this cast throws
		// ClassCastException.
		this.listener = (SelectionListener) ctx;
	}

	@Override
	public void onDetach() {
		// Cleared so that later count notifications skip the host once the fragment is detached.
		this.listener = null;
		super.onDetach();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
		final ListView lv = getListView();
		lv.setDivider(null);
		lv.setClipToPadding(true);
		lv.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
		lv.requestFocus();
		setEmptyView(createEmptyView());

		this.adapter = new AppListAdapter(getActivity(), this);
		setListAdapter(this.adapter);
		// The total stays 0 until onAppListLoaded reports the real count.
		notifyTotalCount(0);
		notifySelectedCount(this.adapter.getSelectedCount());

		if (state != null) {
			this.adapter.restoreState(state);
		}
		// Keeps the list hidden until onAppListLoaded shows it.
		super.setListShown(false, true);
		enableOptionsMenu();

		AppListLoader.load(this);
	}

	@Override
	public void onPause() {
		if (adapter != null) {
			// Pauses the adapter's loader while the fragment is not in the foreground. onResume
			// unpauses it and reports both counts again.
			adapter.loader.setPaused(true);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.loader.setPaused(false);
			adapter.notifyDataSetChanged();
			notifyTotalCount(adapter.getCount());
			notifySelectedCount(adapter.getSelectedCount());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (adapter != null) {
			adapter.saveState(outState);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.app_list_frg, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		final MenuItem item = menu.findItem(R.id.menu_choose_cat);
		if (item != null) {
			// Shown only while something is selected. notifySelectedCount invalidates the menu, so
			// this check runs again after each selection change.
			item.setVisible(adapter.getSelectedCount() > 0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final FragmentActivity hostAct = getActivity();
		if (hostAct == null) {
			return super.onOptionsItemSelected(item);
		}
		switch (item.getItemId()) {
			case R.id.menu_choose_cat:
				launchCategoryPicker();
				return true;
			case R.id.menu_manage_cat:
				ManageCategoryWnd.launch(hostAct);
				return true;
			case R.id.menu_select_all:
				adapter.selectAll();
				return true;
			case R.id.menu_deselect_all: {
				final AppListAdapter ad = adapter;
				// Acts only when something is selected, so the count listener is not called when
				// clearing would change nothing.
				if (ad.getSelectedCount() > 0) {
					ad.clearSelection();
					ad.notifyDataSetChanged();
					ad.listener.onSelectionCountChanged(ad.getSelectedCount());
				}
			}
			return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onItemToggled(int position) {
		final int before = adapter.getSelectedCount();
		adapter.toggle(position);
		// When this toggle takes the selection from zero to one, the picker opens with the
		// selected packages, and then the same toggle is applied again.
		if (before == 0 && adapter.getSelectedCount() == 1) {
			// First item selected → prompt category selection
			launchCategoryPicker();
			adapter.toggle(position);
		}
	}

	@Override
	public void onAppListLoaded(ArrayList<AppObj> apps) {
		synchronized (adapter.lock) {
			adapter.apps.clear();
			adapter.apps.addAll(apps);
		}
		adapter.notifyDataSetChanged();
		// The show is animated only while the fragment is resumed.
		if (isResumed()) {
			super.setListShown(true, true);
		} else {
			super.setListShown(true, false);
		}
		notifyTotalCount(adapter.getCount());
		notifySelectedCount(adapter.getSelectedCount());

		// For example, if the third loaded app has the pending package, index becomes 2 and the
		// list scrolls there. Clearing the field means later reloads scroll to the top.
		if (pendingPackage != null) {
			int index = -1;
			int i = 0;
			for (final AppObj app : adapter.apps) {
				if (pendingPackage.equals(app.packageName)) {
					index = i;
					break;
				}
				i++;
			}
			if (index >= 0) {
				pendingPackage = null;
				setSelection(index);
				return;
			} else {
				pendingPackage = null;
			}
		}
		// by default scroll to 1st item
		setSelection(0);
	}

	@Override
	public void onPackagesUpdated(String[] packages) {
		final AppListAdapter ad = adapter;
		// A set gives one lookup per listed app instead of a scan of the packages array.
		final ArraySet<String> set = new ArraySet<>();
		Collections.addAll(set, packages);
		// reload the category of every listed app whose package was updated
		synchronized (ad.lock) {
			for (final AppObj app : ad.apps) {
				if (set.contains(app.packageName)) {
					app.category = CategoryDb.getCategory(AppGlobals.getInstance(), app.packageName);
				}
			}
		}
		CategoryNotifier.notifyChanged();
		// Redraws the visible rows so they show the new categories.
		getListView().invalidateViews();
	}

	@Override
	public void onSelectionCountChanged(int count) {
		notifySelectedCount(count);
	}

	private void launchCategoryPicker() {
		CategoryPicker.show(this, adapter.getSelectedPackages());
	}

	private void notifyTotalCount(int count) {
		if (listener != null) {
			listener.onTotalCountChanged(count);
		}
	}

	private void notifySelectedCount(int count) {
		// The menu is invalidated only when a listener is attached, which lets
		// onPrepareOptionsMenu update the category item.
		if (listener != null) {
			listener.onSelectedCountChanged(count);
			final FragmentActivity hostAct = getActivity();
			if (hostAct != null) {
				hostAct.invalidateOptionsMenu();
			}
		}
	}
}
