/*
 * Navigation of the settings pages built with the settings DSL (ItemRegistry, ComposeScope,
 * PreferenceDslKt). A page is an ItemRegistry filled by its builder (Function1 on the registry);
 * LOCAL is the navigator the page's host provides: it is called with the key of a keyed
 * preference the user opened (PreferenceItemBody), whose sub-page builder is that entry's
 * listener (registry.namedItems.get(key), a PreferenceEntry). show(registry, list) adds a page's
 * groups to a LazyColumn (each ItemRegistry entry is a Function1 on the LazyListScope).
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function1;

public final class PreferenceNavigation {
    public static final ProvidableCompositionLocal LOCAL = CompositionLocalKt.staticCompositionLocalOf(() -> null);

    private PreferenceNavigation() {
    }

    /** The page the builder fills. */
    public static ItemRegistry build(android.content.Context context, Function1 builder) {
        ItemRegistry registry = new ItemRegistry(context);
        builder.invoke(registry);
        return registry;
    }

    /** The sub-page builder of the keyed preference, or null. */
    public static Function1 childBuilder(ItemRegistry registry, String key) {
        PreferenceEntry entry = (PreferenceEntry) registry.namedItems.get(key);
        return entry != null ? (Function1) entry.listener : null;
    }

    /** Adds the page's groups, in order, to the list. */
    public static void show(ItemRegistry registry, LazyListScope list) {
        for (Object group : registry.entries) {
            ((Function1) group).invoke(list);
        }
    }
}
