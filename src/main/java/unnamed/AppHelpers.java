/*
 * App-side helpers named by several copies. invokeComposable is material3's TextButton(onClick,
 * content) as an inlined dialog button row calls it: the arguments between onClick and content are
 * passed through, and the bits of defaults pick material3's defaults for them.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class AppHelpers {
    private AppHelpers() {
    }

    @SuppressWarnings("unchecked")
    public static void invokeComposable(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object content, Composer composer, int changed, int defaults) {
        ButtonKt.TextButton((Function0<Unit>) onClick, modifier, enabled, (Shape) shape, (ButtonColors) colors,
                (ButtonElevation) elevation, null, null, null,
                (Function3<? super RowScope, ? super Composer, ? super Integer, Unit>) content, composer, changed,
                defaults | 0x1C0);
    }
}
