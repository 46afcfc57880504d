/*
 * The DisposableEffect body of lifecycle-runtime-compose's LifecycleStartEffect (kind 18) and
 * LifecycleResumeEffect (kind 19), as ComposeHelpers' copies remember it: it adds a
 * LifecycleEventObserver to the owner's lifecycle that runs the effects block on ON_START / ON_RESUME
 * and its stop / pause result on ON_STOP / ON_PAUSE; on dispose it removes the observer and runs the
 * pending result once more.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;
import kotlin.jvm.functions.Function1;

public final class ObserverEffect implements Function1<DisposableEffectScope, DisposableEffectResult> {
    public final LifecycleOwner owner;
    public final Object scope;
    public final Function1 effects;
    public final byte kind;
    /** The last result the effects block returned; null before the first start / resume. */
    public Object result;

    public ObserverEffect(LifecycleOwner owner, Object scope, Function1 effects, byte kind) {
        this.owner = owner;
        this.scope = scope;
        this.effects = effects;
        this.kind = kind;
    }

    @Override
    public DisposableEffectResult invoke(DisposableEffectScope disposableScope) {
        final boolean resumeKind;
        switch (this.kind) {
            case 18:
                resumeKind = false;
                break;
            case 19:
                resumeKind = true;
                break;
            default:
                throw new IllegalStateException("ObserverEffect kind " + this.kind);
        }
        final Lifecycle.Event runOn = resumeKind ? Lifecycle.Event.ON_RESUME : Lifecycle.Event.ON_START;
        final Lifecycle.Event undoOn = resumeKind ? Lifecycle.Event.ON_PAUSE : Lifecycle.Event.ON_STOP;
        final LifecycleEventObserver observer = (source, event) -> {
            if (event == runOn) {
                result = effects.invoke(scope);
            } else if (event == undoOn) {
                runResult();
            }
        };
        owner.getLifecycle().addObserver(observer);
        return () -> {
            owner.getLifecycle().removeObserver(observer);
            runResult();
        };
    }

    private void runResult() {
        Object pending = this.result;
        if (pending instanceof LifecycleStopOrDisposeEffectResult) {
            ((LifecycleStopOrDisposeEffectResult) pending).runStopOrDisposeEffect();
        } else if (pending instanceof LifecyclePauseOrDisposeEffectResult) {
            ((LifecyclePauseOrDisposeEffectResult) pending).runPauseOrOnDisposeEffect();
        }
    }
}
