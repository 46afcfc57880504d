/*
 * Adapts a single-argument callback into coroutine launches. Each invoke starts one task in the
 * stored scope, carrying the context, key and listener, and returns UnitResult.INSTANCE at once.
 * The kind byte fixed at construction decides how the argument is cast and which task runs, so
 * callers must pass an argument of the matching type.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;

public final class EventLauncher implements SingleArgFunction {

    public final byte kind;
    public final CoroutineScope scope;
    public final Context context;
    public final String key;
    public final MutableState listener;

    public EventLauncher(CoroutineScope scope, Context context, String key, MutableState listener, byte kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object receiver) {
        // Kind 0 expects an Integer; kinds 1 and 2 expect a String for StringValueTask with flag 0
        // or 1; any other kind expects a Boolean. A mismatched argument throws ClassCastException,
        // and a null Integer or Boolean throws NullPointerException on unboxing.
        switch (kind) {
            case 0: {
                int argInt = (Integer) receiver;
                CoroutineLauncher.launch(scope, null, 0,
                        new IntValueTask(context, argInt, key, listener, null), 3);
                return UnitResult.INSTANCE;
            }
            case 1: {
                String argString = (String) receiver;
                CoroutineLauncher.launch(scope, null, 0,
                        new StringValueTask(context, argString, key, listener, null, (byte) 0), 3);
                return UnitResult.INSTANCE;
            }
            case 2: {
                String argString2 = (String) receiver;
                CoroutineLauncher.launch(scope, null, 0,
                        new StringValueTask(context, argString2, key, listener, null, (byte) 1), 3);
                return UnitResult.INSTANCE;
            }
            default: {
                boolean argBool = (Boolean) receiver;
                CoroutineLauncher.launch(scope, null, 0,
                        new AdVisibilityContinuation(context, argBool, key, listener, null), 3);
                return UnitResult.INSTANCE;
            }
        }
    }
}
