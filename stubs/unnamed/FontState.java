/*
 * Stand-in for Compose's internal AsyncFontListLoader (LambdaDispatcher2 kind 25): the fonts still
 * to load, the current typeface (value), the request, the cache, the completion callback and the
 * platform loader whose target is the Context.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class FontState {
    public final List fonts;
    public Object value;
    public final FontRequest request;
    public final FontCache cache;
    public final Function1 onCompletion;
    public final Dispatcher2 loader;

    public FontState(List fonts, Object initialType, FontRequest request, FontCache cache, Function1 onCompletion, Dispatcher2 loader) {
        this.fonts = fonts;
        this.value = initialType;
        this.request = request;
        this.cache = cache;
        this.onCompletion = onCompletion;
        this.loader = loader;
    }
}
