/*
 * Composable body that draws the text through Glance's Text, in bold, in the theme color and at
 * the given size. It is invoked with a Composer and an int whose low bits steer skipping.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.unit.TextUnit;
import androidx.glance.GlanceTheme;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextAlign;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;

public final class BoldTextContent implements fml {
    public final String text;
    public final long textSize;

    public BoldTextContent(String text, long textSize) {
        this.text = text;
        this.textSize = textSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 make changed false: an int of 2 gives false, while 0, 1 or 3
        // give true. Bit 0 alone becomes flags.
        boolean changed = (intValue & 3) != 2;
        int flags = intValue & 1;
        GapComposer gapComposer = (GapComposer) composer;
        // The text is emitted only when 鷻 returns true; otherwise ك runs and this call draws
        // nothing.
        if (gapComposer.鷻(flags, changed)) {
            ColorProvider color = GlanceTheme.欞(gapComposer).欞;
            // bold text in the theme color with the given size
            TextStyle style = new TextStyle(color, new TextUnit(this.textSize), new FontWeight(700), new TextAlign(), 40);
            TextKt.欞(this.text, null, style, 1, gapComposer, 3072, 2);
        } else {
            gapComposer.ك();
        }
        return des.欞;
    }
}
