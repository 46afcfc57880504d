/*
 * Stand-in for Compose's DefaultFontFamily / GenericFontFamily (LambdaDispatcher2 kind 25 resolves
 * it to the platform default for the weight and style).
 */
package unnamed;

public class FontAsset implements FontSource {
}
