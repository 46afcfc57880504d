/*
 * A banner's size in dp (AdBannerView reserves it as its minimum size while no ad shows; the
 * route/node copies ResultSource describes hand one out as their store).
 */
package unnamed;

public class AdSize2 {
    public final int width;
    public final int height;

    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
