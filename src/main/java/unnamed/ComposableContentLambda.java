/*
 * Composable content lambda. Given a composer and its changed flags, it either provides the stored
 * scope and renders a cached ContentLambda built from id, enabled, state and callbacks, or calls
 * composer.躗 instead.
 */
package unnamed;

public final class ComposableContentLambda implements BinaryInvoker {
    public final Clock3 callbacks;
    public final boolean enabled;
    public final androidx.compose.ui.platform.ViewConfiguration scope;
    public final androidx.compose.ui.Modifier state;
    public final long id;

    public ComposableContentLambda(androidx.compose.ui.platform.ViewConfiguration scopeRef, long j, boolean z, androidx.compose.ui.Modifier chainableStep, Clock3 clock3) {
        this.scope = scopeRef;
        this.id = j;
        this.enabled = z;
        this.state = chainableStep;
        this.callbacks = clock3;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        // composer.韡 receives bit 0 of changed and whether the low two bits differ from 2. For
        // example, changed 2 passes 0 and false.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The key 1260045569 and the flags 56 are passed on unchanged.
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration().provides(this.scope), (kotlin.jvm.functions.Function2) MiscUtils.composableLambda(1260045569, true, new HandleIconContent(this.id, this.enabled, this.state, this.callbacks), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
