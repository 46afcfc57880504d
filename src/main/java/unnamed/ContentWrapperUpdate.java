/*
 * Restart lambda of ComposeHelper.ContentWrapper: when its scope recomposes, the row is composed
 * again with the same arguments (changed marked as forced, as the Compose compiler does).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWrapperUpdate implements Function2<Composer, Integer, Unit> {
    private final Function2 content;
    private final Modifier modifier;
    private final boolean enabled;
    private final Function2 leading;
    private final Function2 supporting;
    private final Function2 trailing;
    private final Function0 onClick;
    private final int changed;
    private final int defaults;

    public ContentWrapperUpdate(Function2 content, Modifier modifier, boolean enabled, Function2 leading, Function2 supporting,
                                Function2 trailing, Function0 onClick, int changed, int defaults) {
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.leading = leading;
        this.supporting = supporting;
        this.trailing = trailing;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        ComposeHelper.ContentWrapper(content, modifier, enabled, leading, supporting, trailing, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
