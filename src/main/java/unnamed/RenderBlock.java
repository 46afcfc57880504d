/*
 * Restart lambda of UiUtils.renderInputRow (its updateScope block): reruns it with the same close callback, publisher
 * and content and the caller's changed bits (updateChangedFlags(changed | 1)).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderBlock implements Function2<Composer, Integer, Unit> {
    private final Function0 close;
    private final EventPublisher publisher;
    private final ComposableLambdaImpl content;
    private final int changed;

    public RenderBlock(Function0 close, EventPublisher publisher, ComposableLambdaImpl content, int changed) {
        this.close = close;
        this.publisher = publisher;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        UiUtils.renderInputRow(close, publisher, content, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }
}
