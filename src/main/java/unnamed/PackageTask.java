/*
 * Coroutine blocks launched with ScopeHelper.launch, picked by kind (R8 merged several under this
 * name; the other kinds are added by their owners). Kind 14: the category dialog's result in
 * AppSelectionFragment (ClientRequestDispatcher kind 5): writes the picked user category ("ucat",
 * -1 = system default) of the chosen packages into the package table on the IO dispatcher, marks
 * AppObjCache stale and refreshes the shared ChartController, whose new app list the fragment
 * observes. Kind 15: the same write for CategoryAppsListFrg (then its CategoryViewModel reloads).
 * Kind 7: the producer block of ConditionalBase's constraint flow (ConditionalBase.track).
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class PackageTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Object owner;
    public final Object data;
    public final byte kind;

    public PackageTask(Object owner, Object data, Continuation<?> continuation, byte kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    /** The form ConditionalBase.transform builds (no continuation: the flow supplies it). */
    public PackageTask(Object owner, Object data, byte kind) {
        this(owner, data, null, kind);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (kind == 7) {
            return ((ConditionalBase) owner).track((kotlinx.coroutines.channels.ProducerScope) scope, continuation);
        }
        if (kind == 15) {
            // CategoryAppsListFrg (FragmentResultLambda kind 3): data = {package names, picked category}.
            final CategoryAppsListFrg page = (CategoryAppsListFrg) owner;
            final Object[] picked = (Object[]) data;
            final Context pageContext = page.requireContext().getApplicationContext();
            final CategoryViewModel categories = (CategoryViewModel) page.viewModel.getValue();
            return BuildersKt.withContext(Dispatchers.getIO(), (s, c) -> {
                writeUserCategory(pageContext, (String[]) picked[0], (Integer) picked[1]);
                categories.reload(true);
                return Unit.INSTANCE;
            }, continuation);
        }
        final AppSelectionFragment fragment = (AppSelectionFragment) owner;
        final String[] packageNames = (String[]) data;
        final Context context = fragment.requireContext().getApplicationContext();
        final int category = fragment.pickedCategory;
        final ChartController model = (ChartController) fragment.viewModel.getValue();
        return BuildersKt.withContext(Dispatchers.getIO(), (s, c) -> {
            writeUserCategory(context, packageNames, category);
            model.refresh();
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * Writes the user category ("ucat", -1 = system default) of the packages into the package table
     * and marks AppObjCache stale (call off the main thread). Returns the number of rows written.
     */
    public static int writeUserCategory(Context context, String[] packageNames, int category) {
        final ContentResolver resolver = context.getContentResolver();
        final ContentValues values = new ContentValues(1);
        values.put("ucat", category);
        int written = 0;
        for (String name : packageNames) {
            final int rows = resolver.update(UninstallerContract.PACKAGE_URI, values, "pkg=?", new String[]{name});
            if (rows == 0) {
                DebugLog.log(context, "failed to set the user category of " + name);
            }
            written += rows;
        }
        AppObjCache.invalidate();
        return written;
    }
}
