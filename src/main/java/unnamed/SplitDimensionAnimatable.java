package unnamed;

import java.util.List;

/**
 * An animatable built from separate width and height values. It counts as static only if both are
 * static, and it has no keyframes of its own.
 */
public final class SplitDimensionAnimatable implements AnchorData {
    public final AnimatableValue widthValue;
    public final AnimatableValue heightValue;

    public SplitDimensionAnimatable(final AnimatableValue widthValue, final AnimatableValue heightValue) {
        this.widthValue = widthValue;
        this.heightValue = heightValue;
    }

    @Override
    public final boolean isStatic() {
        return this.widthValue.isStatic() && this.heightValue.isStatic();
    }

    @Override
    public final List getKeyframes() {
        // Always throws, so callers must use getInitialValue instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final BaseKeyframeAnimation getInitialValue() {
        // Combines both initial animations into one ValueCallbackAnimation; each must be a
        // FloatAnimatable or the cast fails.
        return new ValueCallbackAnimation((FloatAnimatable) this.widthValue.getInitialValue(), (FloatAnimatable) this.heightValue.getInitialValue());
    }
}
