/*
 * Stands in for the base class of ToggleState (an R8-merged library state holder: count, expanded
 * and enabled flags; nothing in the tree calls a member of the base).
 */
package unnamed;

public abstract class BaseItemState {
}
