/*
 * Button label of AutoEmailHelper.AutoEmailSection's expand-info button (kind 6): the RowScope content
 * lambda that writes the expand-info text. Skips when the composer allows it and nothing changed.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class LabelContent implements Function3<RowScope, Composer, Integer, Unit> {
    private final String text;
    private final byte kind;

    public LabelContent(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Unit invoke(RowScope scope, Composer composer, Integer changed) {
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (kind == 6) {
            ComposeBridge.Text(text, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
