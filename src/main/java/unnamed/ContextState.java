/*
 * The setup header's DisposableEffect (AppSetupContent type 0, keyed on Unit): nothing to start;
 * when the header leaves the composition the Lottie caches of the context are cleared
 * (CleanupTask kind 5), so the animation's compositions do not outlive the setup screen.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ContextState implements Function1 {
    public final Context context;
    public final byte kind;

    public ContextState(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Receives the DisposableEffectScope; returns the onDispose action. */
    @Override
    public final Object invoke(Object scope) {
        return new CleanupTask(context, (byte) 5);
    }
}
