/*
 * Captures every argument of a render call so it can be replayed later as a two-argument invoker.
 * invoke takes the composer from its first argument, sets the lowest bit of the stored changed
 * flags, passes both flag sets through mj2.覾, calls render with the captured values and that
 * composer, and returns kc0.鷫. The same captured values are used on every call.
 */
package unnamed;

import androidx.compose.ui.Modifier;
/**
 * Composable call wrapper.
 *
 */
public final class ComposableCall implements BinaryInvoker {
    public final ComposableTarget composer;
    public final ContentSpec content;
    public final Modifier modifier;
    public final boolean force;
    public final ParameterSet parameters;
    public final BinaryInvoker block;
    public final ActionCallback style;
    public final float width;
    public final float height;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableCall(ComposableTarget composer, ContentSpec content, Modifier modifier, boolean force, ParameterSet parameters,
                   BinaryInvoker block, ActionCallback style, float width, float height,
                   int changedFlags, int defaultFlags) {
        this.composer = composer;
        this.content = content;
        this.modifier = modifier;
        this.force = force;
        this.parameters = parameters;
        this.block = block;
        this.style = style;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        hxl c = (hxl) composer;
        ((Integer) changed).intValue();

        // Bit 0 is forced on before the conversion, so stored changedFlags of 6 go in as 7.
        int realChangedFlags = mj2.覾(this.changedFlags | 1);
        int realDefaultFlags = mj2.覾(this.defaultFlags);

        this.composer.render(
                this.content,
                this.modifier,
                this.force,
                this.parameters,
                this.block,
                this.style,
                this.width,
                this.height,
                c,
                realChangedFlags,
                realDefaultFlags
        );

        return kc0.鷫;
    }
}
