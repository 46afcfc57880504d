/*
 * Holds a float animation's start and target values next to a state built from the start value;
 * getValue reads that state, and the animatable pairs the keyframes with the same start and
 * target.
 */
package unnamed;


public final class AnimatedFloatState implements StateSource {

    public final DelegateMarker valueState;
    public Float initialValue;
    public Float targetValue;
    public final AnimationScope scope;
    public AnimatableValue animatable;
    public long lastFrameTime;
    public boolean isRunning;
    public boolean isAnimating;

    public AnimatedFloatState(AnimationScope scope, Float initialValue,
                           Float targetValue, Keyframes keyframes) {
        this.scope = scope;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.valueState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initialValue, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.animatable = new AnimatableValue(keyframes, DeviceFeatures2.firstPair,
                this.initialValue, this.targetValue, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        // Reads the state created from initialValue, not targetValue or the animatable.
        return ((ProducerState) valueState).getValue();
    }
}
