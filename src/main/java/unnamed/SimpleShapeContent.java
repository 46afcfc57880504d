/*
 * Final subclass of BaseContent that adds no members of its own.
 */
package unnamed;

public final class SimpleShapeContent
		extends BaseContent {

}
