/*
 * Wrap-content modifier (Compose's WrapContentElement): kind 1 wraps the width and places the content
 * by a horizontal alignment, kind 2 the height by a vertical one, kind 3 both by a 2D alignment. The
 * element itself is the real Compose wrapContentWidth/Height/Size modifier.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class AlignmentModifier extends ModifierDelegate {
    public final int kind;
    public final AlignmentSpec spec;
    public final Object alignment;

    public AlignmentModifier(int kind, AlignmentSpec spec, Object alignment) {
        super(build(kind, alignment));
        this.kind = kind;
        this.spec = spec;
        this.alignment = alignment;
    }

    private static Modifier build(int kind, Object alignment) {
        switch (kind) {
            case 1:
                return SizeKt.wrapContentWidth(Modifier.Companion, (Alignment.Horizontal) alignment, false);
            case 2:
                return SizeKt.wrapContentHeight(Modifier.Companion, (Alignment.Vertical) alignment, false);
            default:
                return SizeKt.wrapContentSize(Modifier.Companion, (Alignment) alignment, false);
        }
    }
}
