/*
 * Stand-in for an exit transition (Compose's ExitTransition role) as ExportHelper.AnimatedVisibility passes it on,
 * and the context BoundsAnimationState hands its bounds animator; no member of it is read in the tree.
 */
package unnamed;

public abstract class AnimationContext {
}
