/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (not served): the state ThemeProvider
 * hands out and AdLoadListener.onAdLoaded receives. Nothing is called on it in the tree.
 */
package unnamed;

public final class ThemeState {
    private ThemeState() {
    }
}
