/*
 * Emits the cells of one grid column as a three-argument composable callback that receives the row
 * scope, the UiComposer and a change bitmask, and either skips or draws rowCount cells. Each cell
 * maps to one entry of items. A non-empty string is shown as a bold labeled row whose extra style
 * comes from imageLoader. An empty string becomes an icon tile with a caption, and an index past
 * the end of the list becomes a blank placeholder of the same width.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class GridItemsComposable implements ActionCallback {
    public final int columnCount;
    public final ArrayList items;
    public final float itemWidth;
    public final int rowCount;
    public final float padding;
    public final ContextHolder shape;
    public final long color;
    public final SingleArgFunction imageLoader;

    public GridItemsComposable(int rowCount, int columnCount, ArrayList items, float itemWidth, float padding, ContextHolder shape, long color, SingleArgFunction function1) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.items = items;
        this.itemWidth = itemWidth;
        this.padding = padding;
        this.shape = shape;
        this.color = color;
        this.imageLoader = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        GridRowScope inselements = (GridRowScope) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = (Integer) obj3;
        // When neither bit 2 nor bit 4 is set, the composer is asked whether the scope changed,
        // using changedInstance if bit 8 is set; the answer is ORed in as 4 for changed or 2 for
        // unchanged.
        if ((intValue & 6) == 0) {
            intValue |= ((intValue & 8) == 0 ? composer.changed(inselements) : composer.changedInstance(inselements)) ? 4 : 2;
        }
        // shouldExecute receives bit 1 and whether (mask & 19) differs from 18; when it returns
        // false, the whole group is skipped and no cell is emitted.
        if (!composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            for (int i = 0; i < this.rowCount; i++) {
                // With rowCount 4 and columnCount 2, this loop shows items 8 through 11, one per
                // row.
                int i2 = (this.columnCount * this.rowCount) + i;

                if (i2 < this.items.size()) {
                    // Each branch opens its own replace group with a distinct key and closes it
                    // before the next cell, so the starts and ends must stay balanced when a
                    // branch is edited.
                    composer.startReplaceGroup(1944779535);
                    String text = (String) this.items.get(i2);
                    if (text.length() == 0) {
                        // An empty entry shows the uninstalled apps tile.
                        composer.startReplaceGroup(1944974556);
                        DrawableIcon icon = new DrawableIcon(R.drawable.uad_ic_apps_outline_24);
                        String string = ((Context) composer.consume(UiLocals.LOCAL_CONTEXT)).getString(R.string.uad_uninstalled_apps);
                        ColorProvider captionStyle = ((TextStyles) composer.consume(UiLocals.LOCAL_TEXT_STYLES)).captionStyle;
                        IconLabelStyle labelStyle = new IconLabelStyle(new StyleSource(captionStyle));
                        GlanceModifierChain compositeFilter = PaddingModifiers.withPadding(SizeModifiers.withWidth(EmptyModifier.INSTANCE, this.itemWidth), this.padding);
                        // getClass() on the scope throws NullPointerException if it is null; the
                        // scope is not otherwise used.
                        inselements.getClass();
                        BoundaryReflector.show(icon, string, ModifierChain.combine(compositeFilter.then(new AlignElement(AlignmentKey.DEFAULT)), this.shape), 0, labelStyle, composer, 32768);
                        composer.endReplaceGroup(false);
                    } else {
                        composer.startReplaceGroup(1945834651);
                        ColorProvider colorProvider = ((TextStyles) composer.consume(UiLocals.LOCAL_TEXT_STYLES)).bodyStyle;
                        MergedTextStyle textStyle = new MergedTextStyle(colorProvider, new ColorValue(this.color), new FontWeightValue(700), new DefaultTextOptions(), 40);
                        inselements.getClass();
                        // imageLoader is called with the item text each time the cell is composed,
                        // and its result must be an ItemStyle or the cast fails.
                        ComposeScreens.showLabeledRow(text, ModifierChain.combine(new AlignElement(AlignmentKey.DEFAULT), (ItemStyle) this.imageLoader.invoke(text)), textStyle, 1, composer, 3072, 0);
                        composer.endReplaceGroup(false);
                    }
                    composer.endReplaceGroup(false);
                } else {
                    // Past the last item: fill the cell with a blank placeholder.
                    composer.startReplaceGroup(1946909204);
                    GlanceModifierChain compositeFilter2 = SizeModifiers.withWidth(EmptyModifier.INSTANCE, this.itemWidth);
                    inselements.getClass();
                    GridCells.InfoIconPreview(compositeFilter2.then(new AlignElement(AlignmentKey.DEFAULT)), composer, 0);
                    composer.endReplaceGroup(false);
                }
            }
        }
        return UnitResult.INSTANCE;
    }
}
