/*
 * Composable bodies without captures, picked by kind (the Function2 the composer invokes with its change bits).
 * Kind 9 is AutoEmailHelper.AutoEmailSection's background Surface content: the section's drawable (the resource id the
 * section's change check reads), cropped to fill the surface.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableBodies implements Function2<Composer, Integer, Unit> {
    public final byte kind;

    public ComposableBodies(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bits 0-1 read 2 when the caller's inputs are unchanged: a skipping composer keeps the last content.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        androidx.compose.foundation.ImageKt.Image(
                androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231054, composer, 0), null,
                androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F), Alignment.Companion.getCenter(),
                ContentScale.Companion.getCrop(), 1.0F, null, composer, 0, 0);
        return Unit.INSTANCE;
    }
}
