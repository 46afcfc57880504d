/*
 * Stand-in for the Compose-internal density conversion ActionLambda2 kind 20 calls: an extent in pixels.
 */
package unnamed;

public interface PixelMapper {
    long toPixels(Extent extent);
}
