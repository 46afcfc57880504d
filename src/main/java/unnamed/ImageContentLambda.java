/*
 * Composable body that draws a Glance image from a resource provider, description, modifier and
 * color filter, in one of two call shapes chosen by mode. Mode 0 passes an extra int to ImageKt.欞
 * with fixed changed flags. Mode 1 calls ImageKt.孌 without that int and derives the changed flags
 * from the stored int instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;

public final class ImageContentLambda implements BinaryFunction {
    public final int mode;
    public final AndroidResourceImageProvider provider;
    public final String contentDescription;
    public final GlanceModifier modifier;
    // content scale in mode 0, changed flags in mode 1
    public final int scaleOrFlags;
    public final ColorFilter colorFilter;

    /**
     * Mode 0: i becomes the extra argument given to ImageKt.欞.
     */
    public ImageContentLambda(AndroidResourceImageProvider provider, String str, GlanceModifier glanceModifier, int i, ColorFilter colorFilter, int i2) {
        this.mode = 0;
        this.provider = provider;
        this.contentDescription = str;
        this.modifier = glanceModifier;
        this.scaleOrFlags = i;
        this.colorFilter = colorFilter;
    }

    /**
     * Mode 1: i is kept as the changed flags for ImageKt.孌.
     */
    public ImageContentLambda(AndroidResourceImageProvider provider, String str, GlanceModifier glanceModifier, ColorFilter colorFilter, int i) {
        this.mode = 1;
        this.provider = provider;
        this.contentDescription = str;
        this.modifier = glanceModifier;
        this.colorFilter = colorFilter;
        this.scaleOrFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        UnitValue result = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ImageKt.欞(this.provider, this.contentDescription, this.modifier, this.scaleOrFlags, this.colorFilter, composer, RecomposeScopeImplKt.updateChangedFlags(32769));
                return result;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The low bit is forced on, so stored flags of 0 or 1 both pass 1 to
                // updateChangedFlags.
                ImageKt.孌(this.provider, this.contentDescription, this.modifier, this.colorFilter, composer2, RecomposeScopeImplKt.updateChangedFlags(this.scaleOrFlags | 1));
                return result;
        }
    }
}
