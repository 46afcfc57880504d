/*
 * Stand-in for the overlay clip a SharedElementStateHolder (SharedElementInternalState copy) is made with (Compose's
 * OverlayClip role); no member of it is read in the tree.
 */
package unnamed;

public interface SharedOverlayClip {
}
