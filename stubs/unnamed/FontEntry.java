/*
 * Stand-in for Compose's ResourceFont (LambdaDispatcher2 kind 25's font matching and loading): the
 * font resource id (path), its weight, its style (0 normal, 1 italic) and its variation settings.
 */
package unnamed;

public class FontEntry {
    public int path;
    public FontWeightSpec weight = FontWeightSpec.DEFAULT;
    public int style;
    public FontVariationSettings variation = new FontVariationSettings();
}
