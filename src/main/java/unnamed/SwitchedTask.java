/*
 * Dispatches on a kind byte to about thirty small, unrelated tasks, casting the stored source to
 * whatever type that kind expects. The tasks include awaiting a latch, building a database helper,
 * caching a settings store, refreshing composition state and creating adapters. If a kind is
 * paired with the wrong source type, the task fails with ClassCastException. Every Throwable,
 * checked ones included, is rethrown unchanged through sneakyThrow, so callers see the original
 * exception type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;
import com.lorsaza.gphone.uninstaller.db.noty.NotyHistoryDb_Impl;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import kotlin.Lazy;
import kotlin.Unit;
import com.google.android.gms.common.api.Releasable;

public final class SwitchedTask implements kotlin.jvm.functions.Function0 {
   public final Object source;
   public final byte kind;

   public SwitchedTask(Object source, byte kind) {
      super();
      this.kind = kind;
      this.source = source;
   }

   @Override
   public Object invoke() {
      try {
         byte kind = this.kind;
         File file = null;
         boolean result = true;
         int index = 0;
         Object source = this.source;
         switch (kind) {
         case 0:
            ((LatchHolder) source).latch.await();
            return Unit.INSTANCE;
         case 1:
            ((Flusher) source).flush();
            return Unit.INSTANCE;
         case 2: {
            DatabaseParams params = (DatabaseParams) source;
            TaggedHolder callback = params.callback;
            String name = params.name;
            SQLiteOpenHelper helper;
            // Only a named database with noBackup set is placed in the no-backup directory, by
            // absolute path. A null name is passed through, which SQLiteOpenHelper treats as an
            // in-memory database.
            if (name != null && params.noBackup) {
               File dbFile = new File(params.context.getNoBackupFilesDir(), name);
               helper = new DatabaseOpenHelper(params.context, dbFile.getAbsolutePath(), new DelegatingHolder2((byte) 14), callback, params.version);
            } else {
               helper = new DatabaseOpenHelper(params.context, params.name, new DelegatingHolder2((byte) 14), callback, params.version);
            }

            // Write-ahead logging is set before the helper is returned, so it already applies when
            // the database is first opened.
            helper.setWriteAheadLoggingEnabled(params.walEnabled);
            return helper;
         }
         case 3: {
            SettingKeys keys = (SettingKeys) source;
            androidx.datastore.core.DataStore state;
            // The shared lock makes creation happen once. The first caller deletes the legacy file
            // and creates the store, and later callers receive the cached instance.
            synchronized (SettingKeys.lock) {
               state = SettingKeys.cached;
               if (state == null) {
                  // Remove the legacy store file before creating the shared instance.
                  File legacyFile = FileLocator.resolve(keys.appContext, "GlanceAppWidgetManager");
                  if (legacyFile.exists()) {
                     file = legacyFile;
                  }

                  // The result of delete is not checked, so a failed delete does not stop the
                  // store from being created.
                  if (file != null) {
                     file.delete();
                  }

                  Context context = keys.appContext;
                  kotlin.reflect.KProperty[] properties = SettingNames.keys;
                  // The store is created from the first entry of SettingNames.keys.
                  state = (androidx.datastore.core.DataStore) SettingKeys.factory.create(context, SettingNames.keys[0]);
                  SettingKeys.cached = state;
               }
            }

            return state;
         }
         case 4: {
            ImportCategoryWnd wnd = (ImportCategoryWnd) source;
            return new RestoreCategoryAdapter(wnd, wnd.requireContext());
         }
         case 5:
            return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(((AnaProvider) source).provideAna());
         case 6:
            // Both input method kinds look up the service through a view's context. Kind 7's cast
            // fails if its first value is not a View.
            return (InputMethodManager) ((InputViewHolder) source).view.getContext().getSystemService("input_method");
         case 7:
            return (InputMethodManager) ((View) ((TypedWrapper) source).first).getContext().getSystemService("input_method");
         case 8: {
            GuardedJobHolder holder = (GuardedJobHolder) source;
            // now comes from invoking slots and must be a Number.
            long now = ((Number) holder.slots.invoke()).longValue();
            LongHolder elapsed = new LongHolder();
            LongHolder interval = new LongHolder();
            // Both values are read under the holder's lock, so lastId and state are consistent
            // with each other. interval is 1,000,000,000 divided by state: for example, state 60
            // gives 16,666,666. A state of 0 throws ArithmeticException.
            synchronized (holder.lock) {
               elapsed.value = now - holder.lastId;
               interval.value = 1000000000L / holder.state;
            }

            CoroutineLauncher.launch(holder.host, null, 0, new PlaceCheckCoroutine(elapsed, interval, holder, now), 3);
            return Unit.INSTANCE;
         }
         case 9: {
            UsageTracker tracker = ((TrackerHolder) source).tracker;
            // Returns false only while the tracker is running and not stopped, and true otherwise.
            return tracker.isRunning() && !tracker.isStopped() ? false : result;
         }
         case 10: {
            ChainState chainState = ((NodeChain) source).chainState;
            // The chain is marked dirty, and any pending update is flagged as needing an update.
            // Nothing is recomputed here.
            chainState.flags.dirty = true;
            PendingUpdate pending = chainState.pending;
            if (pending != null) {
               pending.needsUpdate = true;
            }

            return Unit.INSTANCE;
         }
         case 11: {
            ProducerWrapper wrapper = (ProducerWrapper) source;
            // The releasable is released only when the lazy value is false. A null value throws
            // when it is unboxed.
            if (!(Boolean) ((Lazy) wrapper.stateProducer).getValue()) {
               Releasable releasable = wrapper.releasable;
               if (releasable != null) {
                  releasable.release();
               }
            }

            return Unit.INSTANCE;
         }
         case 12: {
            androidx.compose.ui.text.input.TextInputServiceAndroid holder = (androidx.compose.ui.text.input.TextInputServiceAndroid) source;
            return new BaseInputConnection(holder.getView(), false);
         }
         case 13: {
            ManagedValuesStore store = (ManagedValuesStore) ((ComposeHolder) source).holder.store;
            // A disposed store is left untouched. A second entry while already composing is
            // reported through ErrorReporter.fail before entering again.
            if (!store.disposed) {
               if (store.composing) {
                  ErrorReporter.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
               }

               store.enterComposition();
               // composing is set only after enterComposition returns, so if enterComposition
               // throws, the flag stays false.
               store.composing = true;
            }

            return Unit.INSTANCE;
         }
         case 14: {
            ManageCategoryWnd wnd = (ManageCategoryWnd) source;
            return (ManageCategoryAdapter) ((RecyclerView) wnd.recyclerView.getValue()).getAdapter();
         }
         case 15: {
            Activity activity = (ManageUserTimeModeWnd) source;
            return activity.getIntent().getBooleanExtra("e", false);
         }
         case 16: {
            ChangeSet changeSet = (ChangeSet) source;
            // The changed flag is reset first, before either list is walked.
            changeSet.changed = false;
            HashSet effects = new HashSet<>();
            ItemList oldNodes = changeSet.oldNodes;
            if (oldNodes != null) {
               Object[] items = oldNodes.items;
               int count = oldNodes.size;
               for (int position = 0; position < count; position++) {
                  // Old nodes and their holders are paired by position. The holder list is created
                  // on demand, and it needs an entry at every position read.
                  NodeChain chain = (NodeChain) items[position];
                  ItemList holders = changeSet.oldHolders;
                  if (holders == null) {
                     holders = new ItemList();
                     changeSet.oldHolders = holders;
                  }

                  Dispatcher2 dispatcher = (Dispatcher2) holders.get(position);
                  DiffResult diff = (DiffResult) chain.modifierNode.source;
                  // States are applied only for diffs marked as changed.
                  if (diff.isAttached) {
                     ChangeSet.applyStates(diff, dispatcher);
                  }
               }

               // Both old lists are cleared after the walk, so the next call starts with them
               // empty.
               oldNodes.clear();
               ItemList holders = changeSet.oldHolders;
               if (holders != null) {
                  holders.clear();
               }
            }

            ItemList newNodes = changeSet.newNodes;
            if (newNodes != null) {
               Object[] items = newNodes.items;
               int count = newNodes.size;
               for (; index < count; index++) {
                  // New entries are paired with newHolders by position in the same way, with index
                  // starting from its initial 0.
                  DiffResult diff = (PendingEffect) items[index];
                  ItemList holders = changeSet.newHolders;
                  if (holders == null) {
                     holders = new ItemList();
                     changeSet.newHolders = holders;
                  }

                  Dispatcher2 dispatcher = (Dispatcher2) holders.get(index);
                  if (diff.isAttached) {
                     ChangeSet.applyStates(diff, dispatcher);
                  }
               }

               newNodes.clear();
               ItemList holders = changeSet.newHolders;
               if (holders != null) {
                  holders.clear();
               }
            }

            for (PendingEffect effect : (HashSet<PendingEffect>) effects) {
               effect.dispose();
            }

            return Unit.INSTANCE;
         }
         case 17:
            return androidx.compose.runtime.collection.ScatterSetWrapperKt.wrapIntoSet((androidx.collection.ScatterSet) source);
         case 18:
            ((kotlinx.coroutines.DisposableHandle) source).dispose();
            return Unit.INSTANCE;
         case 19: {
            BaseFragment fragment = (BaseFragment) source;
            return new FragmentVisibilityHelper(fragment);
         }
         case 20: {
            ViewModelBackedFragment fragment = (ViewModelBackedFragment) source;
            return new FragmentVisibilityHelper(fragment);
         }
         case 21: {
            ViewModelHolderFragment fragment = (ViewModelHolderFragment) source;
            return new FragmentVisibilityHelper(fragment);
         }
         case 22:
            return ((ValueHolder) source).current;
         case 23:
            return ((ContextProvider) source).getCoroutineContext();
         case 24: {
            NotyHistoryDb_Impl db = (NotyHistoryDb_Impl) source;
            return new NotyDao_Impl(db);
         }
         case 25: {
            BackAction action = (BackAction) source;
            return new BackActionHandler(action);
         }
         case 26: {
            FactoryHolder holder = (FactoryHolder) source;
            // Delegates to the holder's factory, passing the holder's stored argument.
            return holder.factory.create(holder.argument);
         }
         case 27: {
            PermissionFragment screen = (PermissionFragment) source;
            PermissionCheck maintenance = PermissionFragment.CHECK;
            return new LocationPermissionAdapter(screen, screen.getHostContext());
         }
         case 28:
            return Bundler.copy((Bundler) source);
         default: {
            androidx.compose.runtime.MutableIntState store = ((CounterOwner) source).store;
            // Stores the counter value plus one; for example, 4 becomes 5.
            store.setIntValue(store.getIntValue() + 1);
            return Unit.INSTANCE;
         }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring checked exceptions.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original object is thrown as it is. The
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
