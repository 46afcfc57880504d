/*
 * Builds one shared FontFamily from FontFamily.DEFAULT with a centered PlacementSpec when the
 * class first loads, and exposes it as DEFAULT_CONSTRAINTS.
 */
package unnamed;

public abstract class DefaultConstraints {
    public static final FontFamily DEFAULT_CONSTRAINTS;

    static {
        FontFamily fontFamily;
        fontFamily = FontFamily.create(FontFamily.DEFAULT, 0L, 0L, null, null, 0L, 0L, new PlacementSpec(DefaultAlignment.CENTER, 0, 0), 15204351);
        DEFAULT_CONSTRAINTS = fontFamily;
    }
}
