/*
 * Fill modifier (Compose's FillElement): fills the given fraction of the incoming maximum, kind 1 in
 * height, kind 2 in width, kind 3 in both. The element itself is the real Compose fillMax* modifier.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

public final class ScaleModifier extends ModifierDelegate {
    public final int kind;
    public final float fraction;

    public ScaleModifier(int kind, float fraction) {
        super(kind == 1 ? SizeKt.fillMaxHeight(Modifier.Companion, fraction)
                : kind == 2 ? SizeKt.fillMaxWidth(Modifier.Companion, fraction)
                : SizeKt.fillMaxSize(Modifier.Companion, fraction));
        this.kind = kind;
        this.fraction = fraction;
    }
}
