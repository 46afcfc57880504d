/*
 * Stand-in for the copied material ripple node's configuration supplier (RippleNode.scope): a Function0 that
 * answers the current RippleBounds (DispatchingLambda kind 4 stores its result).
 */
package unnamed;

public interface RippleBoundsSupplier extends CloseBlock {
}
