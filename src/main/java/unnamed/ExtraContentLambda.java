/*
 * Composable lambda hub of the preference row. Kind 7 = the row's widget container
 * (ComposeHelper.ContentWrapper: `{ widgetContainer?.invoke() }`): composes the widget content when
 * one is given, nothing otherwise.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExtraContentLambda implements Function2<Composer, Integer, Unit> {
    public final Function2 content;
    public final byte kind;

    public ExtraContentLambda(Function2 content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 7:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (content != null) {
                        content.invoke(composer, 0);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ExtraContentLambda kind " + kind);
        }
    }
}
