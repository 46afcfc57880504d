/*
 * Stands in for the next-gen ads SDK's obfuscated y23: the video controller a mapped native ad with
 * video content gets. The stand-in SDK plays no video, so it holds nothing.
 */
package dramerex;

public final class y23 {
}
