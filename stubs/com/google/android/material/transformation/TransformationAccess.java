/*
 * Stand-in for ExpandableTransformationBehavior's private currentAnimation, which its animation
 * end listener clears (AnimatorDispatchListener tag 8). The class's synthetic accessor access$002 is
 * out of javac's reach, so the private field is cleared by reflection.
 */
package com.google.android.material.transformation;

public final class TransformationAccess {
    private TransformationAccess() {
    }

    public static void clearCurrentAnimation(ExpandableTransformationBehavior behavior) {
        try {
            java.lang.reflect.Field field = ExpandableTransformationBehavior.class.getDeclaredField("currentAnimation");
            field.setAccessible(true);
            field.set(behavior, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
