/*
 * Subclass of DelegatingNodeBase that adds no fields or methods.
 */
package unnamed;

public final class EmptyOverlay extends DelegatingNodeBase {
}
