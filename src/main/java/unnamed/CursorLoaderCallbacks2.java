/*
 * One callback object serves three unrelated roles, and owner's type must match the role in use.
 * With a Context owner, create() passes owner and the busy flag to a deep-link service factory.
 * With a ToolbarActionBarHost owner, it relays menu close and sub-menu open events to the window
 * callback. With a BaseListFragment owner, it builds cursor loaders and applies their results to
 * the fragment's adapter. In that last role, busy carries a flag read from the loader arguments in
 * onCreateLoader and used in onLoadFinished, which clears it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;
import androidx.collection.MutableScatterSet;

public final class CursorLoaderCallbacks2 implements LoaderManager.LoaderCallbacks, MenuPresenter.Callback {
   /**
    * Cast to Context, ToolbarActionBarHost or BaseListFragment depending on the method called, so
    * a wrong owner fails with ClassCastException.
    */
   public Object owner;
   /**
    * Re-entry guard in onCloseMenu, but in the loader role a per-load flag that schedules a
    * delayed post after a load finishes.
    */
   public boolean busy;

   public CursorLoaderCallbacks2(Object owner, boolean busy) {
      super();
      this.owner = owner;
      this.busy = busy;
   }

   public CursorLoaderCallbacks2(Object owner) {
      super();
      this.owner = owner;
   }

   public CursorLoaderCallbacks2() {}

   public Object create() {
      return HsdpDeepLinkServiceFactory._lambda$createInternal$0((Context) this.owner, this.busy);
   }

   @Override
   public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
      // The cast happens before the guard, so a wrong owner fails even on a nested call.
      ToolbarActionBarHost actionBar = (ToolbarActionBarHost) this.owner;
      // A nested onCloseMenu arriving while the close sequence runs returns at once, so the popups
      // are dismissed and the panel reported closed only once.
      if (this.busy) {
         return;
      } else {
         this.busy = true;
         // Hides the overflow menu and any open sub-menu popup of the toolbar's menu view.
         actionBar.toolbar.dismissPopupMenus();
         // Reports the closed panel with the same menu; busy is reset only after this returns.
         actionBar.windowCallback.onPanelClosed(108, menu);
         this.busy = false;
      }
   }

   @Override
   public boolean onOpenSubMenu(MenuBuilder menu) {
      ((ToolbarActionBarHost) this.owner).windowCallback.onMenuOpened(108, menu);
      // True tells the menu framework the sub-menu open was handled.
      return true;
   }

   @Override
   public Loader onCreateLoader(int id, Bundle args) {
      // Reset first, so without arguments the flag from a previous load never carries over.
      this.busy = false;
      if (args != null) {
         this.busy = args.getBoolean(BaseListFragment.LOADER_ID, false);
      }

      BaseListFragment fragment = (BaseListFragment) this.owner;
      String key = BaseListFragment.KEY_PRIMARY_ID;
      boolean dataReady = fragment.isDataReady();
      long primaryId = fragment.primaryId;
      long secondaryId = fragment.secondaryId;
      Context context = fragment.requireContext();
      // Picks one of two loader kinds. Ready data gets an EventQueries loader for the primary and
      // secondary ids; otherwise a usage query is built.
      if (dataReady) {
         ModalCursorLoader loader = EventQueries.createQuery(context, 7, new long[]{primaryId}, new long[]{secondaryId}, true, false, false, 1);
         Cursor cursor = fragment.adapter.cursor;
         // The adapter's current cursor is stored under the ModalCursorLoader class lock, the same
         // lock onLoadFinished takes to read the loader's snapshot.
         synchronized (ModalCursorLoader.class) {
            loader.cachedCursor = cursor;
            return loader;
         }
      }

      // The query's end value is one day before secondaryId, as computed by DateUtil.addDays with
      // -1.
      long endTime = DateUtil.addDays(-1, secondaryId);
      int pageType = fragment.pageType;
      SwitchableCursorLoader loader;
      if (pageType == Integer.MIN_VALUE) {
         loader = UsageHistoryUtil.buildUsageQuery(context, 4, Integer.MIN_VALUE, primaryId, endTime, 1);
      } else {
         loader = UsageHistoryUtil.buildUsageQuery(context, 4, pageType, primaryId, endTime, 1);
      }

      Cursor cursor = fragment.adapter.cursor;
      // Same seeding as the other loader kind, under SwitchableCursorLoader's class lock.
      synchronized (SwitchableCursorLoader.class) {
         loader.currentCursor = cursor;
         return loader;
      }
   }

   @Override
   public void onLoaderReset(Loader loader) {
      BaseListFragment fragment = (BaseListFragment) this.owner;
      String key = BaseListFragment.KEY_PRIMARY_ID;
      // Detaches the adapter from its cursor and closes the returned old one. Close errors are
      // swallowed so the reset still finishes and shows the empty text.
      Cursor oldCursor = fragment.adapter.swapCursor((Cursor) null);
      if (oldCursor != null) {
         try {
            oldCursor.close();
         } catch (Exception ex) {
         }
      }

      fragment.setEmptyTextHidden(false);
   }

   @Override
   public void onLoadFinished(Loader loader, Object data) {
      Cursor cursor = (Cursor) data;
      BaseListFragment fragment = (BaseListFragment) this.owner;
      // Copied now because busy is cleared at the end of every call, whichever branch runs.
      boolean scrollPending = this.busy;
      String key = BaseListFragment.KEY_PRIMARY_ID;
      // Delivering the cursor the adapter already holds changes nothing; only a null cursor still
      // reveals the empty text.
      if (fragment.adapter.cursor == cursor) {
         if (cursor == null) {
            fragment.setEmptyTextHidden(false);
         }
      } else {
         // The empty text is hidden only for a cursor with at least one row; null or zero rows
         // show it.
         fragment.setEmptyTextHidden(cursor != null && cursor.getCount() > 0);
         boolean isUsageLoader = loader instanceof ModalCursorLoader;
         // Loaders of any other type only update the empty text and never reach the adapter.
         if (isUsageLoader || loader instanceof SwitchableCursorLoader) {
            CursorSnapshot diff = null;
            if (isUsageLoader) {
               ModalCursorLoader usageLoader = (ModalCursorLoader) loader;
               if (usageLoader.snapshot != null) {
                  synchronized (ModalCursorLoader.class) {
                     diff = usageLoader.snapshot;
                  }
               }
            } else {
               SwitchableCursorLoader logLoader = (SwitchableCursorLoader) loader;
               if (logLoader.statusHolder != null) {
                  synchronized (SwitchableCursorLoader.class) {
                     diff = logLoader.statusHolder;
                  }
               }
            }

            PseudoAppAdapter adapter = fragment.adapter;
            // If the snapshot was taken against a cursor other than the adapter's, the delivered
            // cursor is swapped in plainly. If there is no snapshot, the adapter is cleared. Only
            // a snapshot matching the adapter's cursor is applied as a diff.
            if (diff != null && diff.oldCursor != adapter.cursor) {
               adapter.swapCursor(cursor);
            } else if (diff == null) {
               adapter.swapCursor((Cursor) null);
            } else {
               Cursor oldCursor = diff.oldCursor;
               Cursor newCursor = diff.newCursor;
               Cursor current = adapter.cursor;
               // Nothing happens if the adapter already holds the snapshot's new cursor.
               if (newCursor != current) {
                  // When the adapter's current cursor is already closed, the change is not
                  // reported; the new cursor is swapped in directly.
                  if (current != null && current.isClosed()) {
                     adapter.swapCursor(newCursor);
                  } else {
                     // Report removals before the cursor is replaced, insertions after.
                     if ((oldCursor != null || newCursor != null) && oldCursor != newCursor) {
                        // Phase 1 starts at offset 0 with a fresh change set. Without a listener,
                        // a switch to null reports every old row removed: oldCount 5 gives
                        // notifyRemoved(0, 5).
                        diff.phase = 1;
                        diff.offset = 0;
                        diff.changes = new MutableScatterSet();
                        diff.adapter = adapter;
                        CursorSnapshot.Listener listener = diff.listener;
                        if (listener != null) {
                           listener.onChanged(diff);
                        } else if (newCursor == null) {
                           int oldCount = diff.oldCount;
                           if (oldCount > 0) {
                              diff.notifyRemoved(0, oldCount);
                           }
                        }

                        // The adapter reference is held by the snapshot only while a phase runs.
                        diff.adapter = null;
                     }

                     // Assigned between the two phases, so phase 1 reports against the old cursor
                     // and phase 2 against the new one.
                     adapter.cursor = newCursor;
                     if (newCursor != null) {
                        // the row id column (BaseColumns._ID; its name was lost as "", which no cursor has)
                        newCursor.getColumnIndexOrThrow("_id");
                        // Reached only when the column exists, because getColumnIndexOrThrow
                        // throws IllegalArgumentException otherwise.
                        adapter.dataValid = true;
                     } else {
                        adapter.dataValid = false;
                     }

                     adapter.notifyDataSetChanged();
                     if ((oldCursor != null || newCursor != null) && oldCursor != newCursor) {
                        // Phase 2 mirrors phase 1. Without a listener, a switch from null reports
                        // every new row inserted: newCount 3 gives notifyInserted(0, 3).
                        diff.phase = 2;
                        diff.offset = 0;
                        diff.adapter = adapter;
                        CursorSnapshot.Listener listener = diff.listener;
                        if (listener != null) {
                           listener.onChanged(diff);
                        } else if (oldCursor == null) {
                           int newCount = diff.newCount;
                           if (newCount > 0) {
                              diff.notifyInserted(0, newCount);
                           }
                        }

                        diff.adapter = null;
                     }
                  }
               }
            }

            if (scrollPending) {
               // With the flag from onCreateLoader's arguments set, a layout task for the fragment
               // is posted on its list 250 ms later, after the adapter has its data.
               fragment.recyclerView.postDelayed(new LayoutPostRunnable(fragment, (byte) 28), 250L);
            }
         }
      }

      // Cleared on every path, including the unchanged-cursor case, so the next load starts
      // without the flag.
      this.busy = false;
   }
}
