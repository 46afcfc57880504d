/*
 * Stand-in for ExpandableTransformationBehavior's private currentAnimation, which its animation
 * end listener clears (AnimatorDispatchListener tag 8), through the class's own synthetic accessor.
 */
package com.google.android.material.transformation;

public final class TransformationAccess {
    private TransformationAccess() {
    }

    public static void clearCurrentAnimation(ExpandableTransformationBehavior behavior) {
        ExpandableTransformationBehavior.access$002(behavior, null);
    }
}
