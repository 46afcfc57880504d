/*
 * Shows a checkable list of categories, keeps the host window's total and checked counts in step
 * with the adapter, and opens an interval picker for a tapped entry. When the view is created, it
 * builds the adapter, restores saved checked ids, and makes itself the target of a loader fragment
 * tagged "fam", which it finds or adds. If that fragment already holds results, they are applied
 * at once. refreshCategories copies items into the adapter under lock. The select-all and
 * deselect-all menu actions stamp or clear each entry's checkedTime and set selectionChanged,
 * which onPause uses to decide whether to start a ContentNotifyTask.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUCWnd;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppListFragment2 extends BaseFragment {
	public ContentChangeObserver contentObserver;
	public AsyncTaskRunner loadTask;
	public final AtomicBoolean busy = new AtomicBoolean(false);
	/**
	 * While this is true, onPause skips the ContentNotifyTask even when the selection changed.
	 */
	public final AtomicBoolean loaded = new AtomicBoolean(false);
	public AppListAdapter5 adapter;
	public Wrapper2 sourceListener;
	public boolean selectionChanged;
	public EditHUCWnd host;

	/**
	 * Guards items while refreshCategories hands the list to the adapter.
	 */
	public final Object lock = new Object();
	public ArrayList items;

	/**
	 * Pushes items into the adapter, sets the loading state from whether the list is empty,
	 * updates both host counts, then selects the entry whose id matches a "cat" argument.
	 */
	public void refreshCategories() {
			final AppListAdapter5 internalListAdapter = adapter;
			synchronized (lock) {
				internalListAdapter.setItems(items);
			}

			if (isEmpty()) {
				setLoading(true, true);
			} else {
				setLoading(true, false);
			}

			setHostCount(adapter.getCount());
			setHostSelectedCount(adapter.checkedIds.size());

			// Integer.MIN_VALUE stands for "no category requested" and is also the default when
			// the arguments lack "cat".
			int catId = Integer.MIN_VALUE;
			if (null != arguments) {
				catId = arguments.getInt("cat", Integer.MIN_VALUE);
			}

			if (catId != Integer.MIN_VALUE) {
					// Look up the position of the category requested through the arguments
					int pos = -1;
					final int size = items.size();
					for (int i = 0; i < size; i++) {
						if (catId == ((PendingLoad) items.get(i)).info.id) {
							pos = i;
							break;
						}
					}
					// The key is removed only after a match, so a requested id not yet present
					// stays pending for a later refresh; for example, cat=7 with no item of id 7
					// selects nothing and keeps the argument.
					if (pos >= 0) {
						if (null != arguments) {
							arguments.remove("cat");
						}
						selectPosition(pos);
					}
			}
	}

	/**
	 * Passes the entry's id as the request id and its current interval to the picker. Nothing
	 * happens when the activity is invalid or a dialog tagged "ili" already exists, so repeated
	 * taps do not stack dialogs.
	 */
	public void showItemDetail(PendingLoad item) {
		final CategoryInfo info = item.info;
		final int id = info.id;
		final long interval = info.interval;
		final FragmentActivity activity = getActivity();
		if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
			final FragmentManager fm = getParentFragmentManager();
			if (null == fm.findFragmentByTag("ili")) {
				// Any exception while showing the dialog is swallowed, so the list stays usable.
				try {
					final Bundle args = new Bundle();
					args.putInt(IntervalPickerFragment.ARG_REQUEST_ID, id);
					args.putLong(IntervalPickerFragment.ARG_INTERVAL, interval);
					final IntervalPickerFragment picker = new IntervalPickerFragment();
					picker.setArguments(args);
					DialogHelper.show(activity, picker, fm, "ili");
				} catch (Exception e) {
					// The dialog could not be shown; nothing else to do
				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the activity is any other type; both count setters
		// depend on this reference.
		host = (EditHUCWnd) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that both count setters do nothing while the fragment is detached.
		host = null;
	}

	/**
	 * Writes the total to the host only while it is attached and hostState is enabled;
	 * refreshCounts then shows the new value.
	 */
	public void setHostCount(int count) {
		if (null != host && hostState.isEnabled()) {
			final EditHUCWnd wnd = host;
			wnd.totalCount = count;
			wnd.refreshCounts();
		}
	}

	/**
	 * Despite the parameter name, callers pass the size of the checked-id set.
	 */
	public void setHostSelectedCount(int position) {
		if (null != host && hostState.isEnabled()) {
			final EditHUCWnd wnd = host;
			wnd.selectedCount = position;
			wnd.refreshCounts();
		}
	}

	@Override
	public void onListItemClick(int position) {
		final PendingLoad item = adapter.getItem(position);
		// A null item is ignored, so no picker opens.
		if (null != item) {
			showItemDetail(item);
		}
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		selectionChanged = false;
		if (state != null) {
			// Restores the pending-change flag across recreation, so the next onPause still sees a
			// change made before it.
			selectionChanged = state.getBoolean("sel_changed", false);
		}

		sourceListener = new Wrapper2(this);
		contentObserver = new ContentChangeObserver(this, (byte) 1);

		if (null != getContext()) {
			// Registered with notifyForDescendants set to false, so only changes to
			// TimeUri.CONTENT_URI itself reach the observer; it is unregistered in onDestroy.
			getContext().getContentResolver().registerContentObserver(TimeUri.CONTENT_URI, false, contentObserver);
		}

		final ResultForwarder resultListener = new ResultForwarder(this, (byte) 11);
		// Picker results arrive keyed by the picker's class name and, being tied to this
		// fragment's lifecycle, are delivered only while it is at least started.
		getParentFragmentManager().setFragmentResultListener(IntervalPickerFragment.class.getName(), this, resultListener);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ensureList();
		ensureList();

		final ListView lv = listView;
		lv.setDivider(null);
		lv.setClipToPadding(true);
		lv.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
		lv.requestFocus();

		adapter = new AppListAdapter5(getActivity(), this);
		setListAdapter(adapter);

		// The total starts at 0 until data arrives.
		setHostCount(0);
		setHostSelectedCount(adapter.checkedIds.size());

		// Saved ids replace the adapter's checked set. A bundle without the key, which
		// onSaveInstanceState writes only when something is checked, leaves the set as it is.
		if (null != savedInstanceState) {
			final Set<Integer> checked = adapter.checkedIds;
			final ArrayList<Integer> savedIds = savedInstanceState.getIntegerArrayList(AppListAdapter5.KEY_CHECKED_IDS);
			if (null != savedIds) {
				checked.clear();
				checked.addAll(savedIds);
			}
			setHostSelectedCount(adapter.checkedIds.size());
		}

		setLoading(false, true);

		final FragmentManager fm = getParentFragmentManager();
		// Looking the loader up by tag reuses an existing instance instead of starting another;
		// either way it is retargeted at this fragment.
		Fragment fragment = fm.findFragmentByTag("fam");
		if (null == fragment) {
			fragment = new ApplicationLoadTask();
			fragment.setTargetFragment(this, 0);
			final FragmentOpBatch ops = new FragmentOpBatch(fm);
			ops.addOp(0, fragment, "fam", 1);
			TransactionHelper.commit(getActivity(), ops);
		} else {
			fragment.setTargetFragment(this, 0);
			final ApplicationLoadTask fam = (ApplicationLoadTask) fragment;
			if (null != fam.results) {
				fam.applyResults(fam.results);
			}
		}

		final ApplicationLoadTask fam = (ApplicationLoadTask) fragment;
		loadApps();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (null != adapter) {
			setHostCount(adapter.getCount());
			setHostSelectedCount(adapter.checkedIds.size());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (null != getContext()) {
			getContext().getContentResolver().unregisterContentObserver(contentObserver);
		}

		// A pending load is cancelled with false passed to cancel and then dropped, so it is not
		// kept past this fragment.
		if (null != loadTask) {
			loadTask.holder.holder.cancel(false);
			loadTask = null;
		}

		if (null != sourceListener) {
			AppGlobals.instance.unregister(sourceListener.secondary);
		}

		super.onDestroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(2131623955, menu);
	}

	/**
	 * Returns true for the three handled items, and false when there is no activity or the item is
	 * unknown.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		final FragmentActivity activity = getActivity();

		if (null != activity) {
			final int itemId= menuItem.getItemId();
			if (itemId == R.id.wlv62_select_all) {
				final AppListAdapter5 listAdapter = adapter;
				int changed = 0;
				// The loop holds the adapter's itemsLock so items cannot change under it. Only
				// entries not yet checked are counted; for example, 5 items with 2 already checked
				// give changed=3 and a checked size of 5.
				synchronized (listAdapter.itemsLock) {
					final ArrayList list = listAdapter.items;
					final int size = list.size();
					for (int i = 0; i < size; i++) {
						final PendingLoad entry = (PendingLoad) list.get(i);
						final int id = entry.info.id;
						if (!listAdapter.checkedIds.contains(id)) {
							entry.info.checkedTime = System.currentTimeMillis();
							entry.dirty = true;
							listAdapter.checkedIds.add(id);
							changed++;
						}
					}
				}
				// When everything was already checked, changed stays 0 and neither the redraw nor
				// the flag happens.
				if (changed > 0) {
					listAdapter.notifyDataSetChanged();
					final AppListFragment2 owner = listAdapter.fragment;
					final int selectedCount = listAdapter.checkedIds.size();
					// Setting this flag makes onPause consider starting a ContentNotifyTask.
					owner.selectionChanged = true;
					owner.setHostSelectedCount(selectedCount);
				}
			} else if(itemId == R.id.wlv62_deselect_all){
					final AppListAdapter5 listAdapter = adapter;
					int changed = 0;
					synchronized (listAdapter.itemsLock) {
						final ArrayList list = listAdapter.items;
						final int size = list.size();
						for (int i = 0; i < size; i++) {
							final PendingLoad entry = (PendingLoad) list.get(i);
							final int id = entry.info.id;
							if (listAdapter.checkedIds.contains(id)) {
								// Unchecked entries get -1 as checkedTime and are flagged dirty,
								// mirroring select-all.
								entry.info.checkedTime = -1L;
								entry.dirty = true;
								// id is boxed here, because Set<Integer> offers only
								// remove(Object).
								listAdapter.checkedIds.remove(id);
								changed++;
							}
						}
					}
					if (changed > 0) {
						listAdapter.notifyDataSetChanged();
						final AppListFragment2 owner = listAdapter.fragment;
						final int selectedCount = listAdapter.checkedIds.size();
						owner.selectionChanged=true;
						owner.setHostSelectedCount(selectedCount);
					}
			} else if (itemId == R.id.xzco5_settings) {
				WndLauncher.start(getActivity(), 20);
			} else {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("sel_changed", selectionChanged);
		final AppListAdapter5 listAdapter = adapter;
		if (null != listAdapter) {
			final Set<Integer> checked = listAdapter.checkedIds;
			// An empty set writes no key, so a restore leaves the adapter's set untouched.
			if (checked.size() > 0) {
				final ArrayList<Integer> ids = new ArrayList<>(checked);
				outState.putIntegerArrayList(AppListAdapter5.KEY_CHECKED_IDS, ids);
			}
		}
	}

	@Override
	public void onPause() {
		// The task starts once per change and only while loaded is false; the flag is cleared
		// either way.
		if (selectionChanged) {
			if (!loaded.get()) {
				new ContentNotifyTask(this).execute();
			}
			selectionChanged = false;
		}
		super.onPause();
	}
}
