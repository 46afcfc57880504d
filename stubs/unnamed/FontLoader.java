/*
 * Stand-in for Compose's internal FontListFontFamilyTypefaceAdapter / FontFamilyResolverImpl state
 * as LambdaDispatcher2 kind 25 (the font-family resolve lambda) reads it: the async config (scope
 * and typeface cache), the platform font loader (dispatcher, whose target is the Context), the
 * fallback factory and the holder of the synchronous resolver.
 */
package unnamed;

public class FontLoader {
    public FontConfig config;
    public Dispatcher2 dispatcher;
    public ContinuationDispatcher fallback;
    public Dispatcher2 resolverHolder;
}
