/*
 * Subclass of AbstractOverlay that adds no fields or methods.
 */
package unnamed;

public final class EmptyOverlay extends AbstractOverlay {
}
