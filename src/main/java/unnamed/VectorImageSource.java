/*
 * Marker type: it extends ImageSource and adds no members of its own.
 */
package unnamed;

public interface VectorImageSource extends ImageSource {
}
