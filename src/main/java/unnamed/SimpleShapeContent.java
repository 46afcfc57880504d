/*
 * Final subclass of ShapeContent that adds no members of its own.
 */
package unnamed;

public final class SimpleShapeContent
		extends ShapeContent {

}
