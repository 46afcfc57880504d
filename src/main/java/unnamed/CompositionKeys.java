/*
 * Compose's CompositionLocals under the names the decompiled callers use.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;

public final class CompositionKeys {
    public static final ProvidableCompositionLocal LocalLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
    public static final ProvidableCompositionLocal LOCAL_DENSITY = CompositionLocalsKt.getLocalDensity();
    public static final ProvidableCompositionLocal DENSITY_KEY = CompositionLocalsKt.getLocalDensity();
    // LayoutDirection local under the name AndroidView's copy (ComposeUtils.render) reads.
    public static final ProvidableCompositionLocal LOCAL_COLOR_SCHEME = CompositionLocalsKt.getLocalLayoutDirection();

    private CompositionKeys() {
    }
}
