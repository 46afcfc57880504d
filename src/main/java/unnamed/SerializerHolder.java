/*
 * Holds one shared Codec, built once at class load from a KindedFunction.
 * (It is Compose's LocalTextSelectionColors: LambdaHolder's outlined text-field colours read it.)
 */
package unnamed;

import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SerializerHolder {
    public static final ProvidableCompositionLocal DEFAULT_CODEC;

    static {
        ProvidableCompositionLocal function = TextSelectionColorsKt.getLocalTextSelectionColors();
        DEFAULT_CODEC = function;
    }
}
