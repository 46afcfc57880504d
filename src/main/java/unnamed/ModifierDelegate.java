/*
 * A Compose Modifier written in Java that stands for a modifier built by the real Compose API: every
 * fold and query goes to that delegate, so Compose meets the delegate's elements when it walks a chain
 * holding this one. Base of the decompiled modifier elements (AlignmentModifier, ScaleModifier) whose
 * node classes Java can't implement.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ModifierDelegate implements Modifier {
    public final Modifier delegate;

    protected ModifierDelegate(Modifier delegate) {
        this.delegate = delegate;
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Modifier.Element, ? extends R> operation) {
        return this.delegate.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Modifier.Element, ? super R, ? extends R> operation) {
        return this.delegate.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Modifier.Element, Boolean> predicate) {
        return this.delegate.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Modifier.Element, Boolean> predicate) {
        return this.delegate.all(predicate);
    }
}
