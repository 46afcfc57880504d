/*
 * The block ActionCoroutine kind 2 runs on the worker dispatcher (withContext). Kind 15: writes the
 * batch's user category for its packages (PackageTask.writeUserCategory) and returns the number of
 * rows written, which the coroutine reads as a Number. status is the text the fragment shows meanwhile.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FragmentWorkTask implements Function2<Object, Object, Object> {
    public final AppActionFragment fragment;
    public final String status;
    public final BatchSpec spec;
    public final int kind;

    public FragmentWorkTask(AppActionFragment fragment, String status, BatchSpec spec, Continuation<?> continuation, int kind) {
        this.fragment = fragment;
        this.status = status;
        this.spec = spec;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind != 15) {
            throw new IllegalArgumentException("FragmentWorkTask kind " + kind);
        }
        final Context context = fragment.requireContext().getApplicationContext();
        return PackageTask.writeUserCategory(context, spec.names, spec.category);
    }
}
