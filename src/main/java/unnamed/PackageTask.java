/*
 * Coroutine blocks launched with ScopeHelper.launch, picked by kind (R8 merged several under this
 * name; the other kinds are added by their owners). Kind 14: the category dialog's result in
 * AppSelectionFragment (ClientRequestDispatcher kind 5): writes the picked user category ("ucat",
 * -1 = system default) of the chosen packages into the package table on the IO dispatcher, marks
 * AppObjCache stale and refreshes the shared ChartController, whose new app list the fragment
 * observes.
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

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        final AppSelectionFragment fragment = (AppSelectionFragment) owner;
        final String[] packageNames = (String[]) data;
        final Context context = fragment.requireContext().getApplicationContext();
        final int category = fragment.pickedCategory;
        final ChartController model = (ChartController) fragment.viewModel.getValue();
        return BuildersKt.withContext(Dispatchers.getIO(), (s, c) -> {
            final ContentResolver resolver = context.getContentResolver();
            final ContentValues values = new ContentValues(1);
            values.put("ucat", category);
            for (String name : packageNames) {
                if (resolver.update(UninstallerContract.PACKAGE_URI, values, "pkg=?", new String[]{name}) == 0) {
                    DebugLog.log(context, "failed to set the user category of " + name);
                }
            }
            AppObjCache.invalidate();
            model.refresh();
            return Unit.INSTANCE;
        }, continuation);
    }
}
