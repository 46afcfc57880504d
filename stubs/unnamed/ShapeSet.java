/*
 * Stand-in for Material 3's Shapes as the copied theme values (Values.shapes) hold them: the corner
 * shapes from extra small to extra large (Material's defaults: 4, 8, 12, 16 and 28 dp).
 */
package unnamed;

public final class ShapeSet {
    public final OutlineShape extraSmall = OutlineShape.rounded(4.0F);
    public final OutlineShape small = OutlineShape.rounded(8.0F);
    public final OutlineShape medium = OutlineShape.rounded(12.0F);
    public final OutlineShape large = OutlineShape.rounded(16.0F);
    public final OutlineShape extraLarge = OutlineShape.rounded(28.0F);
}
