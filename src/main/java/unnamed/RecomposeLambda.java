/*
 * A restart callback that runs ContentRecomposer.recompose again with the captured owner and
 * dispatcher. It uses the stored changedFlags mixed with bit 0 set rather than the changed
 * argument, and always returns UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda extends LambdaBase implements Function2 {
    public final ContentOwner owner;
    public final ComposeProvider dispatcher;
    public final int changedFlags;

    public RecomposeLambda(ContentOwner owner, ComposeProvider dispatcher, int changedFlags) {
        super(2);
        this.owner = owner;
        this.dispatcher = dispatcher;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerHandle handle = (ComposerHandle) composer;
        ((Number) changed).intValue();
        int flags = FlagMixer.mix(this.changedFlags | 1);
        ContentRecomposer.recompose(this.owner, this.dispatcher, handle, flags);
        return Unit.INSTANCE;
    }
}
