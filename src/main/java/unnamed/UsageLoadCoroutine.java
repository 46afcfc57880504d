/*
 * Coroutine body the settings screen launches in its lifecycle scope. Kind 2 (the only one built
 * here) fills the "db_size" preference's summary with the size of the app's database files (the
 * databases folder, journals and WAL files included).
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;

import androidx.preference.Preference;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UsageLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Preference pref;
    public final Context context;
    public final int kind;

    public UsageLoadCoroutine(Preference pref, Context context, Continuation<? super Unit> completion, int kind) {
        super(2, (Continuation<Object>) completion);
        this.pref = pref;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new UsageLoadCoroutine(pref, context, (Continuation<? super Unit>) completion, kind);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((UsageLoadCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        long size = 0;
        File dir = context.getDatabasePath("x").getParentFile();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                }
            }
        }
        pref.setSummary(Formatter.formatFileSize(context, size));
        return Unit.INSTANCE;
    }
}
