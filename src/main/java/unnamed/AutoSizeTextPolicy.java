/*
 * Measures a child node with a minimum size computed from a resolved font and a paragraph style.
 * initialize reads the scope's layout direction and density and a paragraph style composition
 * local, builds fontState through resolveFontState, and then builds minSizeState from it. measure
 * requires both states and recomputes the cached size only while the state's dirty flag is set.
 * Layout direction and density changes push the new value into minSizeState and then call
 * AsyncUtils.closeSession. reset clears both states, so measure throws until initialize runs
 * again.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.MutableState;

public final class AutoSizeTextPolicy extends PainterNodeBase implements LayoutMarker, CloseableSession {
    /**
     * Font family given at construction; initialize resolves it against the current layout
     * direction before using it.
     */
    public final FontFamily constraints;
    /**
     * Set by resolveFontState and read by initialize and measure; reset sets it back to null.
     */
    public FontResolutionState fontState;
    /**
     * Created by initialize from fontState's current value; measure throws while it is null.
     */
    public MinSizeState minSizeState;

    public AutoSizeTextPolicy(FontFamily fontFamily) {
        this.constraints = fontFamily;
    }

    @Override
    public final SampleStream measure(DecoderBuffer measure, Measurable measurable, long j) {
        MinSizeState minSizeState = this.minSizeState;
        if (minSizeState == null) {
            throw MiscHelpers.fromName("Min size state is not set.");
        }
        MutableState markerState = minSizeState.dirtyFlag;
        ValueHolder4 fontResolutionState = this.fontState;
        if (fontResolutionState == null) {
            throw MiscHelpers.fromName("Font resolution state is not set.");
        }
        Object fontValue = fontResolutionState.getValue();
        // The font value recorded at the last measure is compared with the current one, and a
        // change sets the dirty flag so the size below is recomputed.
        if (!DebugLog.isEqual(fontValue, minSizeState.fontValue)) {
            minSizeState.fontValue = fontValue;
            ((androidx.compose.runtime.MutableState) (Object) markerState).setValue(Boolean.TRUE);
        }
        // The size is resolved only while the flag is set and the flag is cleared afterwards, so
        // later measures reuse cachedSize until the font value changes or something else sets the
        // flag again.
        if (((Boolean) ((androidx.compose.runtime.MutableState) (Object) markerState).getValue()).booleanValue()) {
            ParagraphStyle paragraphStyle = minSizeState.style;
            minSizeState.cachedSize = TypefaceResolver.resolve(minSizeState.density, minSizeState.layoutDirection, paragraphStyle);
            ((androidx.compose.runtime.MutableState) (Object) markerState).setValue(Boolean.FALSE);
        }
        long cachedSize = minSizeState.cachedSize;
        // cachedSize packs two ints, with the high 32 bits and the low 32 bits passed as the first
        // and third arguments of createConstraints. For example, (40L << 32) | 20 gives 40 and 20.
        // The result is then combined with the incoming constraints j by TextMath.constrain.
        MeasuredPlaceable placeable = measurable.measure(TextMath.constrain(j, TextMath.createConstraints((int) (cachedSize >> 32), 0, (int) (cachedSize & 4294967295L), 0, 10)));
        // The node takes exactly the measured child's width and height.
        return measure.layout(placeable.width, placeable.height, EmptyMap.EMPTY, new PlacementLambda(placeable, (byte) 11));
    }

    @Override
    public final void onLayoutDirectionChanged() {
        MinSizeState minSizeState = this.minSizeState;
        if (minSizeState != null) {
            // Only the new layout direction is passed, with density and style left null.
            MinSizeState.update(minSizeState, NodeScope.requireScope(this).layoutDirection, null, null, 30);
        }
        AsyncUtils.closeSession(this);
    }

    @Override
    public final void onDensityChanged() {
        MinSizeState minSizeState = this.minSizeState;
        if (minSizeState != null) {
            // Only the new density is passed, with layout direction and style left null.
            MinSizeState.update(minSizeState, null, NodeScope.requireScope(this).density, null, 29);
        }
        AsyncUtils.closeSession(this);
    }

    @Override
    public final void reset() {
        this.fontState = null;
        this.minSizeState = null;
    }

    @Override
    public final void initialize() {
        LayoutDirection layoutDirection = NodeScope.requireScope(this).layoutDirection;
        // The font family is resolved before the style is read, and both are needed by
        // resolveFontState and by the MinSizeState built below.
        FontFamily resolveFontFamily = FontFamilyResolver.resolveFontFamily(this.constraints, layoutDirection);
        ParagraphStyle minSizeParagraphStyle = (ParagraphStyle) WebViewSupport.readCompositionLocal(this, CompositionKeys.PARAGRAPH_STYLE_KEY);
        resolveFontState(resolveFontFamily, minSizeParagraphStyle);
        LayoutDirection colorScheme2 = NodeScope.requireScope(this).layoutDirection;
        Density density = NodeScope.requireScope(this).density;
        ValueHolder4 fontResolutionState = this.fontState;
        if (fontResolutionState == null) {
            throw MiscHelpers.fromName("Font resolution state is not set.");
        }
        Object fontValue = fontResolutionState.getValue();
        this.minSizeState = new MinSizeState(colorScheme2, density, minSizeParagraphStyle, resolveFontFamily, fontValue);
    }

    @Override
    public final boolean shouldRemeasure() {
        return false;
    }

    /**
     * Turns the font spec's weight, style, offset and decoration into a font state through the
     * paragraph style, then calls AsyncUtils.closeSession.
     */
    public final void resolveFontState(FontFamily fontFamily, ParagraphStyle paragraphStyle) {
        FontSpec spec = fontFamily.spec;
        FontWeight fontWeight = spec.weight;
        FontStyleValue fontStyleValue = spec.style;
        // A spec without a style falls back to FontStyleValue.DEFAULT.
        if (fontStyleValue == null) {
            fontStyleValue = FontStyleValue.DEFAULT;
        }
        FontOffset offset = spec.offset;
        // A missing offset becomes 0, and a missing decoration below becomes 65535.
        int i = offset != null ? offset.value : 0;
        FontDecoration decoration = spec.decoration;
        int decorationValue = decoration != null ? decoration.value : 65535;
        // The paragraph style must also implement FontStateFactory, otherwise this cast throws
        // ClassCastException.
        this.fontState = ((FontStateFactory) paragraphStyle).createFontState(fontWeight, fontStyleValue, i, decorationValue);
        AsyncUtils.closeSession(this);
    }
}
