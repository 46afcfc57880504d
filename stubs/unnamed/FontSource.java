/*
 * Stand-in for Compose's FontFamily as LambdaDispatcher2 kind 25 tells the kinds apart
 * (FontCollection, FontAsset, FontFile, FontResource).
 */
package unnamed;

public interface FontSource {
}
