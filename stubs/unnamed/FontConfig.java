/*
 * Stand-in for Compose's internal FontListFontFamilyTypefaceAdapter fields (LambdaDispatcher2
 * kind 25): the shared typeface cache and the coroutine scope async font loads run in.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public class FontConfig {
    public FontCache cache = new FontCache();
    public CoroutineScope scope;
}
