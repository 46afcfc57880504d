/*
 * Draws a search icon in a Glance composition: the drawable R.drawable.ic_action_find, with the
 * search_apps string as its description and a tint from GlanceTheme. Size and padding are the two
 * floats fixed at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceTheme;
import androidx.glance.ImageKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.SizeModifiersKt;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.R;

public final class SearchIcon implements Function2 {
    public final float iconSize;
    public final float iconPadding;
    public SearchIcon(float iconSize, float iconPadding) {
        this.iconSize = iconSize;
        this.iconPadding = iconPadding;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // shouldRun is false only when the low two bits of changed equal 2. For example, changed 6
        // gives 6 & 3 = 2, so shouldRun is false.
        boolean shouldRun = (changed & 3) != 2;
        GapComposer gapComposer = (GapComposer) composer;
        if (gapComposer.鷻(changed & 1, shouldRun)) {
            AndroidResourceImageProvider provider = new AndroidResourceImageProvider(R.drawable.ic_action_find);
            // The Context is consumed from CompositionLocalsKt.孌, so the string comes from that
            // context's resources.
            String description = ((Context) gapComposer.consume(CompositionLocalsKt.孌)).getString(R.string.search_apps);
            ColorFilter filter = ColorFilter.Companion.欞(GlanceTheme.欞(gapComposer).ゲ);
            // Size is applied first and padding around it; 0 and 32768 pass through unchanged.
            ImageKt.欞(provider, description, PaddingKt.孌(SizeModifiersKt.驤(GlanceModifier.Companion.欞, this.iconSize), this.iconPadding), 0, filter, gapComposer, 32768);
        } else {
            // When the check fails, ك runs instead and no image is emitted.
            gapComposer.ك();
        }
        return UnitValue.INSTANCE;
    }
}
