/*
 * Stand-in for the next-gen mobile ads SDK's internal ad size (obfuscated n1 in the app): width, height and whether the
 * height is fluid, as AppUtils3.parseAdSize reads them from the ad's JSON.
 */
package unnamed;

public final class ParsedAdSize {
    public final int width;
    public final int height;
    public final boolean isFluidHeight;

    public ParsedAdSize(int width, int height, boolean isFluidHeight) {
        this.width = width;
        this.height = height;
        this.isFluidHeight = isFluidHeight;
    }
}
