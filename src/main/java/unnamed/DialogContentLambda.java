/*
 * Renders a single text composable. Its string is the app resource when useOkText is true and
 * android.R.string.ok when false. When shouldRender returns false, it calls skipRest instead.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class DialogContentLambda implements Function3 {
    public final boolean useOkText;

    public DialogContentLambda(boolean useOkText) {
        this.useOkText = useOkText;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.RowScope scope = (androidx.compose.foundation.layout.RowScope)scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        final int changed = (Integer)changedArg;
        // skipValue is false only when bits 0x11 of changed equal exactly 16: changed 16 gives
        // false, while 17 or 0 gives true. It is passed to shouldRender together with bit 0.
        boolean skipValue = (changed & 0x11) != 16;

        if (composer.shouldExecute(skipValue, changed & 1)) {
            TextComposable.render(DebugLog.loadString(useOkText ? 2131886333 : android.R.string.ok, composer),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    262142);
        } else {
            composer.skipToGroupEnd();
        }

        return kotlin.Unit.INSTANCE;
    }
}
