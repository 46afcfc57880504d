/*
 * Stand-in for the next-gen mobile ads SDK's banner AdSize (not served), as AdUtils' adaptive size
 * helpers build it: (format string or null, width dp, height dp, size-kind flags). No banner loads
 * in this build; the size is only carried.
 */
package unnamed;

public final class BannerSize {
    public final String format;
    public final int width;
    public final int height;
    public final int flags;

    public BannerSize(String format, int width, int height, int flags) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }
}
