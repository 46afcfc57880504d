/*
 * Stand-in for Compose's TypefaceRequest as LambdaDispatcher2 kind 25 reads it: the font family
 * (source), the requested weight and style (0 normal, 1 italic) and the synthesis flags
 * (variation).
 */
package unnamed;

public class FontRequest {
    public FontSource source;
    public FontWeightSpec weight;
    public int style;
    public Object variation;
}
