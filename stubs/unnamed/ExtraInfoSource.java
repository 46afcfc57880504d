/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (not served): the extra-info source
 * ThemeProvider hands out. Nothing is called on it in the tree.
 */
package unnamed;

public interface ExtraInfoSource {
}
