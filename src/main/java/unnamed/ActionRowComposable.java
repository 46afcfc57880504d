/*
 * Glance widget content that fills one row slot by slot: each step picks an item by index and
 * draws a tinted search icon, a bold clickable label, or an empty spacer once the index runs past
 * the list. Every value comes from the constructor, so one instance always draws the same row for
 * the same items.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.unit.TextUnit;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceTheme;
import androidx.glance.ImageKt;
import androidx.glance.action.Action;
import androidx.glance.action.ActionKt;
import androidx.glance.action.StartActivityClassAction;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.RowScope;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextAlign;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

// Draws one row of the grid; an empty label stands for the search button.
public final class ActionRowComposable implements Function3 {
    /**
     * Number of slots drawn in this row, and also a factor in every item index.
     */
    public final int rowCount;
    /**
     * Multiplied by rowCount to give the first item index this row reads.
     */
    public final int columnCount;
    public final ArrayList items;
    public final float iconPadding;
    public final float textPadding;
    public final StartActivityClassAction clickAction;
    public final long textSize;
    /**
     * Maps a label to the Action run when that label is tapped; called once per drawn label.
     */
    public final Function1 textAction;

    public ActionRowComposable(int p1, int p2, ArrayList p3, float p4, float p5, StartActivityClassAction p6, long p7, Function1 p9) {
        this.rowCount = p1;
        this.columnCount = p2;
        this.items = p3;
        this.iconPadding = p4;
        this.textPadding = p5;
        this.clickAction = p6;
        this.textSize = p7;
        this.textAction = p9;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changed) {
        RowScope rowScope = (RowScope) scopeArg;
        int i2 = 0;
        while (i2 < this.rowCount) {
            // Example: rowCount 3, columnCount 2 and seven items give indices 6, 7 and 8, so item
            // 6 is drawn and the last two slots become spacers.
            int index = this.columnCount * this.rowCount + i2;
            GlanceModifier.Companion companion = GlanceModifier.Companion.欞;
            if (index < this.items.size()) {
                GapComposer composer = (GapComposer) composerArg;
                composer.イ(1944779535);
                String str = (String) this.items.get(index);
                if (str.length() == 0) {
                    composer.イ(1944974556);
                    // The icon is tied to clickAction rather than textAction, and its content
                    // description is the search_apps string read through the composition's
                    // Context.
                    AndroidResourceImageProvider androidResourceImageProvider = new AndroidResourceImageProvider(R.drawable.ic_action_find);
                    String description = ((Context) composer.ゲ(CompositionLocalsKt.孌)).getString(R.string.search_apps);
                    ColorFilter filter = ColorFilter.Companion.欞(GlanceTheme.欞(composer).ゲ);
                    ImageKt.欞(androidResourceImageProvider, description, ActionKt.欞(rowScope.欞(PaddingKt.孌(SizeModifiersKt.驤(companion, this.iconPadding), this.textPadding)), this.clickAction), 0, filter, composer, 32768);
                    composer.灚(false);
                } else {
                    composer.イ(1945834651);
                    // Labels use font weight 700 and textSize, and each one gets its own Action
                    // from textAction.
                    TextKt.欞(str, ActionKt.欞(rowScope.欞(companion), (Action) this.textAction.invoke(str)), new TextStyle(GlanceTheme.欞(composer).欞, new TextUnit(this.textSize), new FontWeight(700), new TextAlign(), 40), 1, composer, 3072, 0);
                    composer.灚(false);
                }
                composer.灚(false);
            } else {
                GapComposer composer = (GapComposer) composerArg;
                composer.イ(1946909204);
                // Built with the same SizeModifiersKt call and iconPadding as the icon, so a
                // missing slot takes the icon's space.
                SpacerKt.欞(rowScope.欞(SizeModifiersKt.驤(companion, this.iconPadding)), composer, 0);
                composer.灚(false);
            }
            i2++;
        }
        return Unit.INSTANCE;
    }
}
