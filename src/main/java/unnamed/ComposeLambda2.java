/*
 * Replays one of two composables with the arguments it captured. kind 0 calls StepContent.render
 * and kind 1 calls ItemContent.render, each with the composer from the first invoke argument and
 * the stored change flags.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class ComposeLambda2 implements BinaryInvoker {
    public final byte mode;
    public final byte kind;
    public final CloseBlock modifier;
    public final Object content;
    public final Object style;
    public final ComposableContent shape;
    public final int flags;

    /**
     * Selects kind 0. mode is narrowed to a byte, so only values that fit in a byte survive.
     */
    public ComposeLambda2(CloseBlock modifier, Modifier content, StepStyle style, ComposableContent shape, int flags, int mode) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.style = style;
        this.shape = shape;
        this.flags = flags;
        this.mode = (byte) mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Modifier step = (Modifier) content;
                StepStyle stepStyle = (StepStyle) style;
                Composer composer = (Composer) p1;
                // The low bit is set on the stored flags before ChangedFlags.update, and the
                // second invoke argument is ignored.
                int changed = ChangedFlags.update(flags | 1);
                StepContent.render(modifier, step, stepStyle, shape, composer, changed, mode);
                return Unit.INSTANCE;
            }
            default: {
                ContentItem item = (ContentItem) content;
                RenderOptions options = (RenderOptions) style;
                Composer composer = (Composer) p1;
                int changed = ChangedFlags.update(flags | 1);
                ItemContent.render(item, modifier, options, shape, composer, changed, mode);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Selects kind 1. The content and modifier arguments come in the opposite order from the other
     * constructor.
     */
    public ComposeLambda2(ContentItem content, CloseBlock modifier, RenderOptions style, ComposableContent shape, int flags, int mode) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier;
        this.style = style;
        this.shape = shape;
        this.flags = flags;
        this.mode = (byte) mode;
    }
}
