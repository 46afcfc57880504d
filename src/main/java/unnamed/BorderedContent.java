/*
 * Builds a composable block that wraps content in an animated container with two borders.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class BorderedContent implements BinaryInvoker {
    public final float borderWidth;
    public final LayoutDirection colorScheme;
    public final ComposableContent content;

    public BorderedContent(float borderWidth, LayoutDirection colorScheme, ComposableContent content) {
        this.borderWidth = borderWidth;
        this.colorScheme = colorScheme;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        UiComposer composer = (UiComposer) composerObj;
        // changedObj carries the change bits. Bit 0 is passed on, along with whether the lowest
        // two bits differ from 2. Example: changed 2 gives 0 and false, which lets the composer
        // skip the group.
        if (composer.shouldUpdate(((Integer) changedObj).intValue() & 1, (((Integer) changedObj).intValue() & 3) != 2)) {
            ApiCompat borderColor = new ApiCompat();
            // The inner stroke always has width 8. Only the outer stroke uses the borderWidth
            // given to the constructor. Each stroke gets its own new ApiCompat colour object.
            BorderStroke2 innerBorder = new BorderStroke2(8.0F, borderColor);
            ApiCompat outerBorderColor = new ApiCompat();
            BorderStroke2 outerBorder = new BorderStroke2(borderWidth, outerBorderColor);
            // The content block is remembered under a fixed group key, so it is reused between
            // recompositions and not rebuilt.
            UiHelpers2.AnimatedContainerWithDefaults(null, innerBorder, outerBorder, null, 0, 0,
                    MiscUtils.getOrCreateState(879927511, true,
                            new ComposeContentBlock(colorScheme, content, (byte) 0), composer),
                    composer, 1572864);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
