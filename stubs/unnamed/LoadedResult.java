/*
 * Stand-in for the Google Mobile Ads next-gen SDK's load result (the loaded-ad value of its result
 * type, obfuscated in the SDK) as ConfigFlag.buildAdView returns it.
 */
package unnamed;

public final class LoadedResult {
    public final Object value;

    public LoadedResult(Object value) {
        this.value = value;
    }
}
