/*
 * Holds the state of one bounds animation: snapshot values for the animator, the spec type and the
 * running animation, plus the last initial and target bounds. animateTo records the bounds, picks
 * a spec only when no animation is stored, and starts a new one through the animator with two
 * StateCallback objects tagged 1 and 0. currentBounds then reads that animation's value shifted by
 * the offset provider. Both do nothing, or return null, while the scope is inactive.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;

public final class BoundsAnimationState {
    public FloatRect initialBounds;

    public FloatRect targetBounds;

    public final ScopeState scopeState;

    public final TransitionScope transitionScope;

    public final Producer offsetProvider;

    public final androidx.compose.runtime.MutableState animatorState;

    public final androidx.compose.runtime.MutableState specTypeState;

    /**
     * Replaced only when animateTo runs with no stored animation; otherwise the spec already in
     * use is kept.
     */
    public AnimationSpec boundsSpec;

    public final StateCallback boundsCallback;

    public final androidx.compose.runtime.MutableState animationState;

    public final StateCallback finishCallback;

    public BoundsAnimationState(ScopeState scopeState, TransitionScope transitionScope, BoundsAnimator animator, Producer offsetProvider) {
        this.scopeState = scopeState;
        this.transitionScope = transitionScope;
        this.offsetProvider = offsetProvider;
        this.animatorState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(animator, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.specTypeState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(SpecDefaults.TYPE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.boundsSpec = AnimationSpecs.DEFAULT;
        this.boundsCallback = new StateCallback(this, (byte) 1);
        this.animationState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.finishCallback = new StateCallback(this, (byte) 0);
    }

    /** Returns the animated bounds shifted by the current offset, or null when there are none. */
    public final FloatRect currentBounds() {
        // Returns null unless the scope is active, an animation is stored and that animation
        // currently has bounds.
        if (this.scopeState.isActive()) {
            androidx.compose.runtime.State animation = (androidx.compose.runtime.State) this.animationState.getValue();
            if (animation != null) {
                FloatRect bounds = (FloatRect) animation.getValue();
                if (bounds != null) {
                    long offset = ((FloatEqualityUtils) this.offsetProvider.invoke()).packedValue;
                    // A zero offset skips translate and returns the same Bounds object.
                    if (!FloatEqualityUtils.isEqual(offset, 0L)) {
                        return bounds.translatePacked(offset);
                    }
                    return bounds;
                }
            }
        }
        return null;
    }

    /** The bounds animation's target (SharedElementStateHolder.isRoot): whether the transition's target state is true. */
    public final boolean isAtRoot() {
        return Boolean.TRUE.equals(this.transitionScope.getTargetState());
    }

    public final boolean isEnabled() {
        return (Boolean) this.transitionScope.enabledState.getValue();
    }

    public final void animateTo(FloatRect initial, FloatRect target, SpecType specType, FloatRect destination, AnimationContext context) {
        if (this.scopeState.isActive()) {
            this.initialBounds = initial;
            this.targetBounds = target;
            androidx.compose.runtime.MutableState state = this.animationState;
            // A spec is chosen only when no animation is stored, so a call made while one exists
            // keeps the current spec.
            if ((androidx.compose.runtime.State) state.getValue() == null) {
                AnimationSpec spec;
                // A null specType falls back to the stored spec type. Kind 0 picks a spring, and
                // any other kind picks NoAnimation.SPEC.
                switch ((specType == null ? (SpecType) this.specTypeState.getValue() : specType).kind) {
                    case 0:
                        spec = AnimationSpecFactory.spring(0.0F, 0.0F, SpringThresholds.DEFAULT, 3);
                        break;
                    default:
                        spec = NoAnimation.SPEC;
                        break;
                }
                this.boundsSpec = spec;
            }
            // The new animation replaces the stored one on every active call, even when an
            // animation was already stored.
            BoundsAnimation animation = ((BoundsAnimator) this.animatorState.getValue())
                    .animate(this.boundsCallback, destination, context, this.finishCallback);
            state.setValue(animation);
        }
    }
}
