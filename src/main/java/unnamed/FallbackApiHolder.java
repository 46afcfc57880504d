/*
 * The content colour composition local (material3's LocalContentColor, default black) that the
 * composables here read with composer.consume.
 */
package unnamed;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class FallbackApiHolder {
    public static final ProvidableCompositionLocal FALLBACK_API;
    static {
        FALLBACK_API = ContentColorKt.getLocalContentColor();
    }
}
