/*
 * Function0 whose single invoke switches on kind to run one of many small actions against target.
 * The actions include reading a flag or view, fetching an adapter, building a cache, holder or
 * DAO, resetting, making a random UUID string, and running a Callable or Runnable. Any Throwable,
 * including checked ones from Callable.call, leaves invoke unchanged through sneakyThrow. The two
 * typed constructors fix the kind: 12 for a composer and 6 for a composition error context.
 */
package unnamed;



import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;
import com.lorsaza.gphone.uninstaller.db.noty.NotyHistoryDb_Impl;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsFrg;
import com.google.firebase.sessions.UuidGenerator;
import com.google.firebase.sessions.UuidGeneratorImpl;

import java.util.UUID;

import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One invoke body shared by several call sites (kinds 2, 4, 6, 9, 11, 12, 16-22, 26, 28, other = Runnable). Kind picks the branch, and target is cast to that
 * branch's type, so a mismatched kind and target pair fails with ClassCastException.
 */
public final class MultiCaseLambda implements Function0 {
    public final int kind;
    public final Object target;

    public MultiCaseLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiCaseLambda(GapComposer composer, MovableContentStateReference reference) {
        this.kind = 12;
        this.target = composer;
    }

    public MultiCaseLambda(CompositionErrorContextImpl errorContext, Object target) {
        this.kind = 6;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            boolean defaultResult = true;
            switch (kind) {
                case 2:
                    // Yields true only when remindMode is 0, and false for any other mode.
                    return ((HighUsageRemindWnd) target).remindMode != 0 ? false : defaultResult;
                case 4:
                    {
                        View view = ((CoarseLocOnlyWarningFrg) target).requireView();
                        view.getClass();
                        return view;
                    }
                case 6:
                    throw null;
                case 9:
                    {
                        EditAppCategory2Wnd wnd2 = (EditAppCategory2Wnd) target;
                        // The adapter is read when invoke runs, not when the lambda is created, so
                        // it reflects the view at call time.
                        return (ArrayAdapter) ((Spinner) wnd2.categorySpinner.getValue()).getAdapter();
                    }
                case 11:
                    {
                        FindAppsFrg frg = (FindAppsFrg) target;
                        return new NoIconBitmapCache(frg);
                    }
                case 12:
                    throw null;
                case 16:
                    {
                        ManageCategoryWnd wnd3 = (ManageCategoryWnd) target;
                        return (ManageCategoryAdapter) ((RecyclerView) wnd3.recyclerView.getValue()).getAdapter();
                    }
                case 17:
                    {
                        Activity activity = (ManageUserTimeModeWnd) target;
                        // A missing "e" extra counts as false.
                        return activity.getIntent().getBooleanExtra("e", false);
                    }
                case 18:
                    ((Resettable2) target).reset();
                    return Unit.INSTANCE;
                case 19:
                    {
                        LazyPagerFragment pagerFragment = (LazyPagerFragment) target;
                        return new LazyInflateHolder(pagerFragment);
                    }
                case 20:
                    {
                        // Cases 20 and 21 both build a LazyFragmentHolder and differ only in the
                        // type target is cast to.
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
                case 26:
                    {
                        ((UuidGeneratorImpl) (UuidGenerator) target).getClass();
                        // Returns a fresh random UUID string on every call; target takes no part
                        // in the result.
                        return UUID.randomUUID().toString();
                    }
                case 28:
                    // Checked exceptions from call reach the catch below and are rethrown
                    // unchanged.
                    return ((Callable) target).call();
                default:
                    ((Runnable) target).run();
                    return Unit.INSTANCE;
            }
        } catch (Throwable e) {
            // Callers must be ready for checked exceptions that invoke does not declare.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions (from Callable.call) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throw compiles without T being a checked
        // type at the call site.
        throw (T) thrown;
    }
}
