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
    // The keys MultiLambda's copy of LayoutNode's local-map setter reads.
    public static final ProvidableCompositionLocal DENSITY = CompositionLocalsKt.getLocalDensity();
    public static final ProvidableCompositionLocal LAYOUT_DIRECTION = CompositionLocalsKt.getLocalLayoutDirection();
    public static final ProvidableCompositionLocal VIEW_SETTINGS = CompositionLocalsKt.getLocalViewConfiguration();
    // LayoutDirection local under the name AndroidView's copy (ComposeUtils.render) reads.
    public static final ProvidableCompositionLocal LOCAL_COLOR_SCHEME = CompositionLocalsKt.getLocalLayoutDirection();

    private CompositionKeys() {
    }
}
