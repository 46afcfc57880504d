/*
 * Restart lambda of ComposeUtils.drawSection (Compose AndroidView(factory, modifier, update)): recomposes the
 * call with the caller's changed bits (updateChangedFlags(bitmap | 1)).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DrawSectionLambda implements Function2<Composer, Integer, Unit> {
    public final Function1 content;
    public final Modifier modifier;
    public final Function1 callback;
    public final int bitmap;

    public DrawSectionLambda(Function1 content, Modifier modifier, Function1 callback, int bitmap) {
        this.content = content;
        this.modifier = modifier;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ComposeUtils.drawSection(content, modifier, callback, composer, FlagMixer.mix(bitmap | 1));
        return Unit.INSTANCE;
    }
}
