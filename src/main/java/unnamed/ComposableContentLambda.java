/*
 * Composable content lambda. Given a composer and its changed flags, it either provides the stored
 * scope and renders a cached ContentLambda built from id, enabled, state and callbacks, or calls
 * composer.躗 instead.
 */
package unnamed;

public final class ComposableContentLambda implements BinaryInvoker {
    public final Clock3 callbacks;
    public final boolean enabled;
    public final ScopeRef scope;
    public final ChainableStep state;
    public final long id;

    public ComposableContentLambda(ScopeRef scopeRef, long j, boolean z, ChainableStep chainableStep, Clock3 clock3) {
        this.scope = scopeRef;
        this.id = j;
        this.enabled = z;
        this.state = chainableStep;
        this.callbacks = clock3;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        hxl composer = (hxl) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        // composer.韡 receives bit 0 of changed and whether the low two bits differ from 2. For
        // example, changed 2 passes 0 and false.
        if (composer.韡(intValue & 1, (intValue & 3) != 2)) {
            // The key 1260045569 and the flags 56 are passed on unchanged.
            MiscUtils.CompositionLocalProvider(CompositionKeys.LocalScopeKey.provides(this.scope), LambdaCache.getOrCreateState(1260045569, true, new ContentLambda(this.id, this.enabled, this.state, this.callbacks), composer), composer, 56);
        } else {
            composer.躗();
        }
        return kc0.鷫;
    }
}
