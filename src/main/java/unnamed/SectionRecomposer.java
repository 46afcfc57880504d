/*
 * Restart lambda of AutoEmailHelper.AutoEmailSection (the composable's updateScope block): recomposes
 * the section with the same arguments and the caller's changed bits (updateChangedFlags(changed | 1)).
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionRecomposer implements Function2<Composer, Integer, Unit> {
    private final String title, expandInfo;
    private final boolean enableExpandInfo, checked;
    private final Function0 onCheckedChange;
    private final Modifier modifier;
    private final FontFamily fontFamily;
    private final PaddingValues contentSpacing;
    private final int idx, changed;

    public SectionRecomposer(String title, boolean enableExpandInfo, String expandInfo, boolean checked,
            Function0 onCheckedChange, Modifier modifier, FontFamily fontFamily, PaddingValues contentSpacing,
            int idx, int changed) {
        this.title = title; this.enableExpandInfo = enableExpandInfo; this.expandInfo = expandInfo;
        this.checked = checked; this.onCheckedChange = onCheckedChange; this.modifier = modifier;
        this.fontFamily = fontFamily; this.contentSpacing = contentSpacing; this.idx = idx; this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        AutoEmailHelper.AutoEmailSection(title, enableExpandInfo, expandInfo, checked, onCheckedChange, modifier,
                fontFamily, contentSpacing, idx, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }
}
