/*
 * Captures modifier, colors, enabled flag and stroke width. On invoke it draws them through
 * IndicatorRenderer with the Composer from the first argument, ignores the second, and returns
 * Unit.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class IndicatorLambda implements BinaryInvoker {
    public final Modifier modifier;
    public final float strokeWidth;
    public final long color;
    public final long backgroundColor;
    public final boolean enabled;

    public IndicatorLambda(Modifier modifier, long color, long backgroundColor, int enabledCode, float strokeWidth, int ignored) {
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        // Any non-zero enabledCode means enabled; invoke converts it back to 1 or 0.
        this.enabled = enabledCode != 0;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;

        int hash = Hashing.hash(0x7);

        IndicatorRenderer.draw(modifier, color, backgroundColor, enabled ? 1 : 0, strokeWidth, composer, hash);

        return Unit.INSTANCE;
    }
}
