/*
 * Result of a typeface load: the typeface, a status (0 loaded, else the failure code, as
 * FontsContractCompat's TypefaceResult that TaggedHolder3.onFontResult reads) and whether it may be
 * cached (Compose's TypefaceResult.Immutable built by LambdaDispatcher2 kind 25).
 */
package unnamed;

public final class FontResult {
    public final Object typeface;
    public final int status;
    public final boolean cacheable;

    public FontResult(Object typeface, boolean cacheable) {
        this.typeface = typeface;
        this.status = 0;
        this.cacheable = cacheable;
    }

    public FontResult(Object typeface, int status) {
        this.typeface = typeface;
        this.status = status;
        this.cacheable = false;
    }
}
