/*
 * The title of a settings group (ItemRegistry.register, kind 6): the group's title resource as a
 * section header (PreferenceHeader).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ItemContent implements BinaryInvoker {
    public final int res;
    public final byte kind;

    public ItemContent(int res, byte kind) {
        this.res = res;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposeBridge.PreferenceHeader(StringResources_androidKt.stringResource(res, composer, 0), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    // The same header recomposed alone (LambdaDispatcher3 kind 16: its recompose scope's update body).
    public void render(int changed, Composer composer) {
        invoke(composer, changed);
    }
}
