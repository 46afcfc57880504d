/*
 * Item content for a Glance lazy list. Each invoke emits one row, stretched by its modifiers and
 * set to rowHeight. That row's content is a GlanceItemContent built from the stored index, column
 * count, items, cell size, click action, timestamp and callback. The fields are only passed
 * through, so one instance always renders the same row.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.action.StartActivityClassAction;
import androidx.glance.appwidget.lazy.LazyItemScope;
import androidx.glance.layout.RowKt;
import androidx.glance.layout.SizeModifiersKt;

import java.util.ArrayList;

public final class ComposeRowItem implements ItemContentFunction {
    public final ArrayList items;
    public final float cellHeight;
    public final int itemIndex;
    public final float cellWidth;
    public final int columnCount;
    public final float rowHeight;
    public final long timestamp;
    public final StartActivityClassAction clickAction;
    public final Callback callback;

    /**
     * The parameter order differs from the field order: f is rowHeight, f2 cellWidth, f3
     * cellHeight, i itemIndex and i2 columnCount. Swapping the floats would silently change the
     * layout.
     */
    public ComposeRowItem(float f, float f2, float f3, int i, int i2, long j, Callback callback, StartActivityClassAction startActivityClassAction, ArrayList arrayList) {
        this.rowHeight = f;
        this.itemIndex = i;
        this.columnCount = i2;
        this.items = arrayList;
        this.cellWidth = f2;
        this.cellHeight = f3;
        this.clickAction = startActivityClassAction;
        this.timestamp = j;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments arrive untyped: first the lazy item scope, second the composer, third a
        // number that is read and then discarded.
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        // The row and the GlanceItemContent are composed with the composer passed to this call, so
        // they must run inside that composition.
        RowKt.欞(SizeModifiersKt.鐼(SizeModifiersKt.孌(GlanceModifier.Companion.欞), this.rowHeight), 1, 1, ComposableLambdaKt.孌(1483141657, new GlanceItemContent(this.itemIndex, this.columnCount, this.items, this.cellWidth, this.cellHeight, this.clickAction, this.timestamp, this.callback), composer), composer, 3072, 0);
        return Unit.欞;
    }
}
