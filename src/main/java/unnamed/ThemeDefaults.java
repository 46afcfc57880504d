/*
 * Holds shared static theme defaults: light and dark scheme holders plus a shape token codec,
 * created at class load.
 */
package unnamed;

public abstract class ThemeDefaults {
    public static final LightSchemeHolder LightScheme = new LightSchemeHolder(MinFunction.MIN);
    public static final DarkSchemeHolder DarkScheme = new DarkSchemeHolder(IntMinFunction.MIN);
    public static final Codec ShapeTokens = new Codec(new FactoryProducer((byte) 7), (byte) 1);
}
