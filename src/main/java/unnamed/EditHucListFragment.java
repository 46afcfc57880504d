/*
 * Shows a selectable list of category rows and writes the total and selected counts into the host
 * EditHUCWnd's title. Select-all and unselect-all menu items change the whole selection at once.
 * Rows come from a helper fragment that is found or added under tag "ive" and pointed at this
 * fragment; reloadItems() then copies the items field into the adapter under lock. Selected ids
 * live in the adapter's set and survive recreation through the saved-state bundle. The selChanged
 * flag makes onStop() start a WeakAsyncTask unless loading is set, and tapping a row opens a
 * CategoryLimitDialogFragment whose result reaches a listener registered in onCreate().
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUCWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EditHucListFragment extends BaseFragment3 {
   /**
    * Created in onViewCreated(), so it is null in earlier callbacks; onResume(), onStart() and
    * onSaveInstanceState() check for that. It owns the rows, the selectedIds set and the lock that
    * guards them.
    */
   public HucCategoryAdapter adapter;
   /**
    * Holds a weak reference to this fragment plus a Runnable that calls reloadItems() through it.
    * The pending runnable therefore never keeps a destroyed fragment reachable, and onDestroy()
    * removes it from the scheduler.
    */
   public AdAndBillingCallbacks selectionHolder;
   public ContentChangeObserver contentObserver;
   /**
    * Set only when a menu action actually changes the selection. onStop() clears it whether or not
    * a task is started.
    */
   public boolean selChanged;
   /**
    * Cancelled with cancel(false) in onDestroy(), so a task that is already running is not
    * interrupted.
    */
   public UsageLoadTask loadTask;
   public final AtomicBoolean started = new AtomicBoolean(false);
   /**
    * While this is true, onStop() starts no WeakAsyncTask.
    */
   public final AtomicBoolean loading = new AtomicBoolean(false);
   /**
    * Guards the hand-off of items into the adapter in reloadItems().
    */
   public final Object lock = new Object();
   /**
    * List of ChartRow assigned outside this class before reloadItems() runs. Its size is read
    * whenever a "cat" argument is present.
    */
   public ArrayList items;
   /**
    * The host activity cast in onAttach() and cleared in onDetach(). While it is null, both count
    * updates are dropped.
    */
   public EditHUCWnd editWnd;

   @Override
   public final void onResume() {
      super.onResume();
      // Redraws the rows on every resume. The adapter is still null if the view was never created.
      if (this.adapter != null) {
         this.adapter.notifyDataSetChanged();
      }

   }

   @Override
   public final void onListItemClick(android.widget.ListView l, View v, int position, long id) {
      ChartRow item = this.adapter.getItem(position);
      // A position with no row opens no dialog.
      if (item != null) {
         this.showDetailDialog(item);
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      ensureList();
      ensureList();
      (listView).setDivider(null);
      (listView).setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      (listView).setClipToPadding(true);
      (listView).requestFocus();
      // The adapter keeps this fragment so its selection changes can report back through the
      // fragment field.
      this.adapter = new HucCategoryAdapter(getActivity(), this);
      setListAdapter(this.adapter);
      // The total stays 0 until reloadItems() hands rows to the adapter.
      this.updateTotalCount(0);
      this.updateSelectedCount(this.adapter.selectedIds.size());
      if (savedInstanceState != null) {
         Set selected = this.adapter.selectedIds;
         ArrayList<Integer> savedIds = savedInstanceState.getIntegerArrayList(HucCategoryAdapter.KEY_SELECTED);
         // Saved ids replace whatever the new adapter started with. If no list was saved, because
         // the selection was empty, the set is left as created.
         if (savedIds != null) {
            selected.clear();
            selected.addAll(savedIds);
         }
         this.updateSelectedCount(this.adapter.selectedIds.size());
      }

      // Hides the list until reloadItems() shows it again.
      setListShown(false, true);

      FragmentManager manager = getParentFragmentManager();
      ive loader = (ive) manager.findFragmentByTag("ive");
      if (loader == null) {
         loader = new ive();
         // Makes this fragment the helper's target. The same is done for an existing helper below,
         // so a recreated fragment is re-linked.
         loader.setTargetFragment(this, 0);
         FragmentTransaction transaction = manager.beginTransaction();
         transaction.add(loader, "ive");
         AppUtils2.commitSafely(this.getActivity(), transaction);
      } else {
         loader.setTargetFragment(this, 0);
         // If an existing helper already holds items, they go to deliverItems() right away instead
         // of waiting for a new load.
         if (loader.pendingItems != null) {
            loader.deliverItems(loader.pendingItems);
         }
      }

      setHasOptionsMenu(true);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.selChanged = false;
      if (savedInstanceState != null) {
         // Restoring the flag keeps unsaved selection changes pending across recreation, so onStop()
         // can still write them out.
         this.selChanged = savedInstanceState.getBoolean("sel_changed", false);
      }

      AdAndBillingCallbacks holder = new AdAndBillingCallbacks(null, null);
      holder.primary = new WeakReference<>(this);
      // The runnable does nothing once the weak reference has been cleared.
      holder.secondary = (Runnable) () -> { Object owner = ((WeakReference) holder.primary).get(); if (owner != null) ((EditHucListFragment) owner).reloadItems(); };
      this.selectionHolder = holder;
      this.contentObserver = new ContentChangeObserver(this, (byte) 1);
      // Registration depends on the same null check as the unregistration in onDestroy(), which keeps the
      // two paired.
      if (this.getContext() != null) {
         // Registered on the same non-null context check that onDestroy() uses for unregistering.
         this.getContext().getContentResolver().registerContentObserver(HighCategoryUsageContract.CONTENT_URI, false, this.contentObserver);
      }

      ResolvedFlags listener = new ResolvedFlags(11, this);
      String tag = CategoryLimitDialogFragment.TAG;
      // Results are keyed by the dialog's class name and tied to this fragment's lifecycle, so the
      // listener is dropped when the fragment is destroyed.
      this.getParentFragmentManager().setFragmentResultListener(CategoryLimitDialogFragment.class.getName(), this, listener);
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Counts pushed before the window was ready are refreshed here.
      if (this.adapter != null) {
         this.updateTotalCount(this.adapter.getCount());
         this.updateSelectedCount(this.adapter.selectedIds.size());
      }

   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // The host must be an EditHUCWnd; any other activity makes this cast throw
      // ClassCastException.
      this.editWnd = (EditHUCWnd) activity;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Activity activity = getActivity();
      // A detached fragment handles no menu item.
      if (activity == null) {
         return false;
      } else {
         int id = item.getItemId();
         int changedCount = 0;
         // Under the adapter lock, every unselected row gets the current time as lcTime, is marked
         // dirty and has its id added. Example: rows 3, 5 and 7 with 5 already selected give
         // changedCount 2 and a selected count of 3.
         if (id == R.id.menu_select_all) {
            HucCategoryAdapter listAdapter = this.adapter;
            synchronized (listAdapter.lock) {
               ArrayList rows = listAdapter.rows;
               int size = rows.size();
               for (int i = 0; i < size; i++) {
                  ChartRow row = (ChartRow) rows.get(i);
                  int rowId = row.handle.id;
                  if (!listAdapter.selectedIds.contains(rowId)) {
                     row.handle.lcTime = System.currentTimeMillis();
                     row.dirty = true;
                     listAdapter.selectedIds.add(rowId);
                     changedCount++;
                  }
               }
            }
            // Nothing is redrawn or flagged when every row was already selected, so a repeated
            // select-all leaves selChanged untouched.
            if (changedCount > 0) {
               listAdapter.notifyDataSetChanged();
               EditHucListFragment owner = listAdapter.fragment;
               int selectedCount = listAdapter.selectedIds.size();
               owner.selChanged = true;
               owner.updateSelectedCount(selectedCount);
            }

            return true;
         } else if (id == R.id.menu_unselect_all) {
            HucCategoryAdapter listAdapter = this.adapter;
            synchronized (listAdapter.lock) {
               ArrayList rows = listAdapter.rows;
               int size = rows.size();
               for (int i = 0; i < size; i++) {
                  ChartRow row = (ChartRow) rows.get(i);
                  int rowId = row.handle.id;
                  if (listAdapter.selectedIds.contains(rowId)) {
                     // Deselected rows get lcTime -1 and are marked dirty, mirroring select-all.
                     row.handle.lcTime = -1L;
                     row.dirty = true;
                     // selectedIds is a Set, so the int is boxed and removed by value, not by
                     // position.
                     listAdapter.selectedIds.remove(rowId);
                     changedCount++;
                  }
               }
            }
            if (changedCount > 0) {
               listAdapter.notifyDataSetChanged();
               EditHucListFragment owner = listAdapter.fragment;
               int selectedCount = listAdapter.selectedIds.size();
               owner.selChanged = true;
               owner.updateSelectedCount(selectedCount);
            }

            return true;
         } else if (id == R.id.menu_help) {
            AboutWnd.show(this.getActivity(), 20, -1);
            return true;
         } else {
            // Unknown ids return false so other handlers can still take them.
            return false;
         }
      }
   }

   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.edit_huc_list_frg, menu);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // The flag is always saved. The ids are saved only when at least one is selected.
      outState.putBoolean("sel_changed", this.selChanged);
      if (this.adapter != null && this.adapter.selectedIds.size() > 0) {
         ArrayList selected = new ArrayList<>(this.adapter.selectedIds);
         outState.putIntegerArrayList(HucCategoryAdapter.KEY_SELECTED, selected);
      }

   }

   public final void reloadItems() {
      // The same lock is held while the items list is handed to the adapter.
      synchronized(this.lock) {
         this.adapter.setItems(this.items);
      }

      // The list fades in only when the fragment is visible; otherwise it appears without
      // animation.
      if (this.isVisible()) {
         this.setListShown(true, true);
      } else {
         this.setListShown(true, false);
      }

      this.updateTotalCount(this.adapter.getCount());
      this.updateSelectedCount(this.adapter.selectedIds.size());
      int categoryId;
      // An optional "cat" argument names a row id to scroll to. Integer.MIN_VALUE means none was
      // given.
      if (getArguments() != null) {
         categoryId = getArguments().getInt("cat", Integer.MIN_VALUE);
      } else {
         categoryId = Integer.MIN_VALUE;
      }

      if (categoryId != Integer.MIN_VALUE) {
         int size = this.items.size();
         int i;
         for(i = 0; i < size; ++i) {
            if (categoryId == ((ChartRow)this.items.get(i)).handle.id) {
               break;
            }
         }

         // Example: with row ids [4, 9, 12] and cat 9, i becomes 1 and the list scrolls there.
         // With cat 5 the loop ends at 3, which turns into -1.
         if (i >= size) {
            i = -1;
         }

         if (i >= 0) {
            // The argument is removed only after a match, so later reloads do not jump back to the
            // row. An unmatched id stays for a future reload.
            if (getArguments() != null) {
               getArguments().remove("cat");
            }

            this.setSelection(i);
         }
      }

   }

   @Override
   public final void onStop() {
      if (this.selChanged) {
         // While loading is true no task starts, yet the flag is still cleared below.
         if (!this.loading.get()) {
            (new WeakAsyncTask(this)).execute(new Void[0]);
         }

         this.selChanged = false;
      }

      super.onStop();
   }

   /**
    * The title only changes while the window is attached and the fragment is added. Otherwise the count is
    * dropped.
    */
   public final void updateSelectedCount(int count) {
      if (this.editWnd != null && isAdded()) {
         EditHUCWnd wnd = this.editWnd;
         // The selected count goes into the window's currentPage field, and updateTotalCount()
         // writes pageCount, before updateTitle() redraws the title.
         wnd.currentPage = count;
         wnd.updateTitle();
      }
   }

   @Override
   public final void onDetach() {
      // Clearing the window first makes any count update that arrives after detach a no-op.
      this.editWnd = null;
      super.onDetach();
   }

   public final void updateTotalCount(int count) {
      if (this.editWnd != null && isAdded()) {
         EditHUCWnd wnd = this.editWnd;
         wnd.pageCount = count;
         wnd.updateTitle();
      }
   }

   @Override
   public final void onDestroy() {
      if (this.getContext() != null) {
         this.getContext().getContentResolver().unregisterContentObserver(this.contentObserver);
      }

      UsageLoadTask task = this.loadTask;
      if (task != null) {
         task.cancel(false);
         this.loadTask = null;
      }

      if (this.selectionHolder != null) {
         // Removes the pending reload runnable so it cannot call reloadItems() after destruction.
         AppGlobals.scheduler.remove((Runnable) this.selectionHolder.secondary);
      }

      super.onDestroy();
   }

   public final void showDetailDialog(ChartRow row) {
      int categoryId = row.handle.id;
      long time = row.handle.huTime;
      String tag = CategoryLimitDialogFragment.TAG;
      FragmentActivity activity = getActivity();
      // Nothing is shown when the host window is invalid.
      if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
         FragmentManager mgr = getParentFragmentManager();
         // Only one dialog under tag "fxa" can be open; a tap while one is showing is ignored.
         if (mgr.findFragmentByTag("fxa") == null) {
            try {
               Bundle args = new Bundle();
               args.putInt(CategoryLimitDialogFragment.ARG_CATEGORY_ID, categoryId);
               args.putLong(CategoryLimitDialogFragment.ARG_TIME, time);
               CategoryLimitDialogFragment dlg = new CategoryLimitDialogFragment();
               dlg.setArguments(args);
               AppUtils.showDialogSafely(activity, dlg, mgr, "fxa");
            } catch (Exception ignore) {
            }
         }
      }
   }
}
