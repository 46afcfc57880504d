package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appfunctions.service.internal.AggregatedAppFunctionInvoker;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.FileStorage;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.glance.appwidget.AppWidgetSession;
import androidx.glance.appwidget.GlanceAppWidgetManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.BaseRoomConnectionManager;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.PassthroughConnectionPool;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.db.noty.NotyHistoryDb_Impl;
import com.lorsaza.gphone.uninstaller.high.ui.BaseReminderDlgWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsFrg;
import com.google.firebase.sessions.UuidGenerator;
import com.google.firebase.sessions.UuidGeneratorImpl;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One invoke body shared by many call sites. Kind picks the branch, and target is cast to that
 * branch's type, so a mismatched kind and target pair fails with ClassCastException.
 */
public final class MultiCaseLambda implements Function0 {
    public final int kind;
    public final Object target;

    public MultiCaseLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always selects kind 12 with the composer as target; reference is not kept.
     */
    public MultiCaseLambda(GapComposer composer, MovableContentStateReference reference) {
        this.kind = 12;
        this.target = composer;
    }

    /**
     * Always selects kind 6; errorContext is not kept.
     */
    public MultiCaseLambda(CompositionErrorContextImpl errorContext, Object target) {
        this.kind = 6;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Any Throwable, including checked exceptions from Callable.call in kind 28, is rethrown
        // through sneakyThrow without wrapping.
        try {
            int kind = this.kind;
            boolean defaultResult = true;
            File file = null;
            WindowHost fallback = null;
            switch (kind) {
                case 0:
                    return AggregatedAppFunctionInvoker.欞((AggregatedAppFunctionInvoker) target);
                case 1:
                    {
                        ((SnapshotMutableStateImpl) ((AppWidgetSession) target).韡).getValue();
                        return Unit.INSTANCE;
                    }
                case 2:
                    // True only when remindMode is 0.
                    return ((BaseReminderDlgWnd) target).remindMode != 0 ? false : defaultResult;
                case 3:
                    {
                        CategoryUsageLogWnd wnd = (CategoryUsageLogWnd) target;
                        int requestCode = CategoryUsageLogWnd.REQUEST_CODE;
                        return new UsageLogLambda(wnd);
                    }
                case 4:
                    {
                        View view = ((CoarseLocOnlyWarningFrg) target).rootView;
                        // getClass() acts as a null check: a null rootView throws
                        // NullPointerException here instead of being returned.
                        view.getClass();
                        return view;
                    }
                case 5:
                    {
                        ComponentDialog dialog = (ComponentDialog) target;
                        int dialogValue = ComponentDialog.贙;
                        TaskRunner runner = new TaskRunner(5, dialog);
                        return new OnBackPressedDispatcher(runner);
                    }
                case 6:
                    throw null;
                case 7:
                    // ":memory:" is SQLite's name for an in-memory database, so nothing is written
                    // to disk.
                    return ((BaseRoomConnectionManager.DriverWrapper) target).欞(":memory:");
                case 8:
                    return ((AppBase) target).initialized2;
                case 9:
                    {
                        EditAppCategory2Wnd wnd2 = (EditAppCategory2Wnd) target;
                        String tag = EditAppCategory2Wnd.TAG;
                        return (ArrayAdapter) ((Spinner) wnd2.spinner$delegate.getValue()).getAdapter();
                    }
                case 10:
                    {
                        File removedFile = (File) target;
                        // The path is removed from FileStorage.驤 only while holding FileStorage.鷖.
                        synchronized (FileStorage.鷖) {
                            FileStorage.驤.remove(removedFile.getAbsolutePath());
                        }
                        return Unit.INSTANCE;
                    }
                case 11:
                    {
                        FindAppsFrg frg = (FindAppsFrg) target;
                        SocketPlatform socketPlatform = FindAppsFrg.SOCKET;
                        return new NoIconBitmapCache(frg);
                    }
                case 12:
                    throw null;
                case 13:
                    {
                        GlanceAppWidgetManager manager = (GlanceAppWidgetManager) target;
                        DataStore store;
                        // The check and the assignment happen under one lock, so concurrent
                        // callers create at most one store; later calls return the cached one.
                        synchronized (GlanceAppWidgetManager.驤) {
                            store = GlanceAppWidgetManager.న;
                            if (store == null) {
                                // Delete the old preferences file before creating the store.
                                File storeFile = PreferenceDataStoreFile.欞(manager.欞, "GlanceAppWidgetManager");
                                if (storeFile.exists()) {
                                    file = storeFile;
                                }
                                // file stays null unless the preferences file exists, so delete
                                // runs only on an existing file.
                                if (file != null) {
                                    file.delete();
                                }
                                Context context = manager.欞;
                                store = (DataStore) GlanceAppWidgetManager.鷖.欞(context,
                                        GlanceAppWidgetManager.Companion.欞[0]);
                                GlanceAppWidgetManager.న = store;
                            }
                        }
                        return store;
                    }
                case 14:
                    {
                        CategoryFileFragment fragment = (CategoryFileFragment) target;
                        SocketPlatform socketPlatform3 = CategoryFileFragment.SOCKET;
                        Context context = fragment.鸕();
                        return new ExportedFileAdapter(fragment, context);
                    }
                case 15:
                    {
                        RoomDatabase roomDatabase = ((InvalidationTracker) target).欞;
                        // False only when 韡() is true and 劙() is false; true otherwise.
                        return roomDatabase.韡() && !roomDatabase.劙() ? false : defaultResult;
                    }
                case 16:
                    {
                        ManageCategoryWnd wnd3 = (ManageCategoryWnd) target;
                        int requestCode = ManageCategoryWnd.REQUEST_CODE;
                        return (CategoryAdapter) ((RecyclerView) wnd3.recyclerView$delegate.getValue()).getAdapter();
                    }
                case 17:
                    {
                        Activity activity = (ManageUserTimeModeWnd) target;
                        int requestCode = ManageUserTimeModeWnd.REQUEST_CODE;
                        // A missing "e" extra reads as false.
                        return activity.getIntent().getBooleanExtra("e", false);
                    }
                case 18:
                    ((Resettable) target).reset();
                    return Unit.INSTANCE;
                case 19:
                    {
                        LazyPagerFragment pagerFragment = (LazyPagerFragment) target;
                        return new LazyHolder(pagerFragment);
                    }
                case 20:
                    {
                        FragmentBase fragmentBase = (FragmentBase) target;
                        return new LazyFragmentHolder(fragmentBase);
                    }
                case 21:
                    {
                        PagedLazyFragment pagedFragment = (PagedLazyFragment) target;
                        return new LazyFragmentHolder(pagedFragment);
                    }
                case 22:
                    {
                        NotyHistoryDb_Impl impl = (NotyHistoryDb_Impl) target;
                        return new NotyDao_Impl(impl);
                    }
                case 23:
                    {
                        MainWndWrapper wrapper = (MainWndWrapper) target;
                        Object instance = MainWndAction.INSTANCE;
                        WindowHost host = wrapper.wnd;
                        // fallback is always null here, so wrapper.wnd is passed as is, null
                        // included.
                        WindowHost value = host != null ? host : fallback;
                        return new MainWndAction(value);
                    }
                case 24:
                    {
                        PassthroughConnectionPool pool = (PassthroughConnectionPool) target;
                        return pool.灚.欞(pool.虪);
                    }
                case 25:
                    {
                        ActivityTokenHelper helper = (ActivityTokenHelper) target;
                        HelperCompanion companion = ActivityTokenHelper.COMPANION;
                        Context context = helper.鸕();
                        return new ContextCallback(helper, context);
                    }
                case 26:
                    {
                        ((UuidGeneratorImpl) (UuidGenerator) target).getClass();
                        return UUID.randomUUID().toString();
                    }
                case 27:
                    {
                        Recomposer recomposer = (Recomposer) target;
                        RecomposerCompanion companion = Recomposer.ァ;
                        Resumable continuation;
                        // The continuation is taken and the state checked under the recomposer
                        // lock; resumeWith runs after the lock is released. In any state ordered
                        // at or before ShuttingDown this throws, and the taken continuation is not
                        // resumed.
                        synchronized (recomposer.驤) {
                            continuation = recomposer.న();
                            if (((Recomposer.State) recomposer.ア.getValue()).compareTo(Recomposer.State.ShuttingDown)
                                    <= 0) {
                                throw ExceptionFactory.create("Recomposer shutdown; frame clock awaiter will never resume",
                                        recomposer.న);
                            }
                        }
                        if (continuation != null) {
                            Unit unit = Unit.INSTANCE;
                            ((ResumableImpl) continuation).resumeWith(unit);
                        }
                        return Unit.INSTANCE;
                    }
                case 28:
                    return ((Callable) target).call();
                // Any kind not listed above, including negative values and values above 28, runs
                // target as a Runnable.
                default:
                    ((Runnable) target).run();
                    return Unit.INSTANCE;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions (from Callable.call) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
