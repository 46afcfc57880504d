/*
 * Immutable four-part key, or a font-only key, whose equality and hash both cover all its fields
 * (the font too).
 */
package unnamed;

import android.content.Context;
import androidx.compose.ui.unit.Density;
import java.util.Objects;

/// Value key made of a context, a density, a timestamp and a config.
public final class CacheKey {

    public final Context context;
    public final Density source;
    public final long timestamp;

    public final Padding config;

    public CacheKey(Context the_context, Density the_source, long the_timestamp, Padding the_config) {
        context = the_context;
        source = the_source;
        timestamp = the_timestamp;
        config = the_config;
    }

    /**
     * Key of a font in the copied Compose typeface cache (LambdaDispatcher2 kind 25): the caches
     * key by font, the other fields stay empty.
     */
    public Object font;

    public CacheKey(Object font) {
        this(null, null, 0L, null);
        this.font = font;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        final Class<?> first_class = o != null ? o.getClass() : null;
        // Demands exactly this class; a null argument gives a null class and so false.
        if (!CacheKey.class.equals(first_class)) return false;

        CacheKey that = (CacheKey) o;

        return DebugLog.areEqual(context, that.context) && DebugLog.areEqual(source, that.source)
            && ColorCompare.same(timestamp, that.timestamp)
            && DebugLog.areEqual(config, that.config)
            && DebugLog.areEqual(font, that.font);
    }

    @Override
    public int hashCode() {
        // context, source and config are null for font-only keys, so they are hashed null-safely.
        var hashCode = Objects.hashCode(context);
        hashCode = 31 * hashCode + Objects.hashCode(source);
        hashCode = MathUtils.combineHash(31 * hashCode, timestamp, 31);
        return 31 * (hashCode + Objects.hashCode(config)) + Objects.hashCode(font);
    }
}
