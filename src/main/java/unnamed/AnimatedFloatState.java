/*
 * Holds a float animation's start and target values next to a state built from the start value;
 * getValue reads that state, and the animatable pairs the keyframes with the same start and
 * target.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.runtime.MutableState;


public final class AnimatedFloatState implements StateSource {

    public final MutableState valueState;
    public Float initialValue;
    public Float targetValue;
    public final InfiniteTransition scope;
    public TargetBasedAnimation animatable;
    public long lastFrameTime;
    public boolean isRunning;
    public boolean isAnimating;

    public AnimatedFloatState(InfiniteTransition scope, Float initialValue,
                           Float targetValue, AnimationSpec keyframes) {
        this.scope = scope;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.valueState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initialValue, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.animatable = new TargetBasedAnimation(keyframes, DeviceFeatures2.firstPair,
                this.initialValue, this.targetValue, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        // Reads the state created from initialValue, not targetValue or the animatable.
        return valueState.getValue();
    }
}
