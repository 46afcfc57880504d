/*
 * Implements DecoderBuffer by forwarding each density, layout-direction, unit-conversion and
 * layout-creation call unchanged to the MeasureContext given at construction. It also keeps the
 * owner, a LayoutScope made once by the owner's scopeFactory, and a fresh ValueCache. None of the
 * forwarding methods read these three. So any change in conversion or rounding results has to come
 * from the wrapped MeasureContext, not from this class.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.Map;

public final class DensityDelegate implements DecoderBuffer {

    public final MeasureContext density;
    public final ValueCache cache;
    public final ScopeOwner owner;
    public final LayoutScope layoutScope;

    /**
     * The scopeFactory runs here once per delegate. Its result must be a LayoutScope, or the cast
     * throws ClassCastException and construction stops before ensureReady runs and before the
     * cache is created.
     */
    public DensityDelegate(ScopeOwner owner, MeasureContext density) {
        this.owner = owner;
        this.density = density;
        this.layoutScope = (LayoutScope) owner.scopeFactory.invoke();
        RuntimeChecks.ensureReady();
        this.cache = new ValueCache();
    }

    @Override
    public final float getFontScale() {
        return density.getFontScale();
    }

    @Override
    public final float getDensityValue() {
        return density.getDensityValue();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return density.getLayoutDirection();
    }

    @Override
    public final boolean isCompact() {
        return density.isCompact();
    }

    @Override
    public final MeasuredLayout createCanvasLayout(int width, int height, Map alignmentLines, OneArgFunction rulers, OneArgFunction placement) {
        return density.createCanvasLayout(width, height, alignmentLines, rulers, placement);
    }

    @Override
    public final MeasuredLayout createLayout(int width, int height, Map alignmentLines, OneArgFunction placement) {
        return density.createLayout(width, height, alignmentLines, placement);
    }

    @Override
    public final long toDpFromPxSize(long value) {
        return density.toDpFromPxSize(value);
    }

    @Override
    public final float toDpFromPx(int value) {
        return density.toDpFromPx(value);
    }

    @Override
    public final long toPxSize(long value) {
        return density.toPxSize(value);
    }

    @Override
    public final float toSpFromPxSize(long value) {
        return density.toSpFromPxSize(value);
    }

    @Override
    public final long toSpSize(float value) {
        return density.toSpSize(value);
    }

    /**
     * All rounding rules and conversion factors come from the wrapped context, so this delegate
     * always gives the same answer the MeasureContext would.
     */
    @Override
    public final int roundToPx(float value) {
        return density.roundToPx(value);
    }

    @Override
    public final long toDpSize(float value) {
        return density.toDpSize(value);
    }

    @Override
    public final float toDp(float value) {
        return density.toDp(value);
    }

    @Override
    public final float toPx(float value) {
        return density.toPx(value);
    }

    @Override
    public final float toSpFromSize(long value) {
        return density.toSpFromSize(value);
    }
}
