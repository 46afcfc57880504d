/*
 * Composable lambda that captures text-field parameters and forwards them, with the current
 * composer, to TextFieldImpl.create. The incoming flags argument is only cast and null-checked.
 * The two trailing ints passed on are derived from minLines and maxLines.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class CompositeLambda implements BinaryInvoker {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean focusable;
    public final BinaryInvoker content;
    public final ColorSpec colors;
    public final ColorSpec border;
    public final long startOffset;
    public final long endOffset;
    public final long minWidth;
    public final long maxWidth;
    public final int minLines;
    public final int maxLines;

    public CompositeLambda(Modifier modifier, boolean enabled, boolean focusable,
                           BinaryInvoker content, ColorSpec colors, ColorSpec border, long startOffset,
                           long endOffset, long minWidth, long maxWidth,
                           int minLines, int maxLines) {

        this.modifier = modifier;
        this.enabled = enabled;
        this.focusable = focusable;
        this.content = content;
        this.colors = colors;
        this.border = border;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object o, Object i) {
        Composer composer = (Composer)o;
        ((Integer) i).getClass();
        // minLines has bit 0 forced on before mixing, so 4 and 5 both produce Hashing.mix(5);
        // maxLines is mixed unchanged. Neither value reaches TextFieldImpl.create in raw form.
        int mix = Hashing.mix(this.minLines | 1);
        int mix2 = Hashing.mix(this.maxLines);
        TextFieldImpl.create(this.modifier, this.enabled, this.focusable, this.content, this.colors, this.border, this.startOffset, this.endOffset, this.minWidth, this.maxWidth, composer, mix, mix2);
        return Unit.INSTANCE;
    }
}
