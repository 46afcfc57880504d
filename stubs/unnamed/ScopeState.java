/*
 * Stand-in for the shared-element scope state BoundsAnimationState (Compose animation's BoundsAnimation copy) asks before it
 * animates or reports bounds: whether the scope is active (a transition in progress).
 */
package unnamed;

public interface ScopeState {
    boolean isActive();
}
