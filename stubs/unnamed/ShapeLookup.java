/*
 * Stand-in for Material 3's Shapes.fromToken (internal): the theme shape of a ShapeKeyTokens ordinal
 * (0 CornerExtraLarge, 1 its top, 2 CornerExtraSmall, 3 its top, 4 CornerFull, 5 CornerLarge, 6 its
 * end, 7 its top, 8 CornerMedium, 9 CornerNone, 10 CornerSmall). The top / end variants round all
 * corners here.
 */
package unnamed;

public final class ShapeLookup {
    private ShapeLookup() {
    }

    public static OutlineShape resolve(ShapeSet shapes, int token) {
        switch (token) {
            case 0:
            case 1:
                return shapes.extraLarge;
            case 2:
            case 3:
                return shapes.extraSmall;
            case 4:
                return OutlineShape.rounded(Float.MAX_VALUE);
            case 5:
            case 6:
            case 7:
                return shapes.large;
            case 8:
                return shapes.medium;
            case 10:
                return shapes.small;
            default:
                return OutlineShape.RECTANGLE;
        }
    }
}
