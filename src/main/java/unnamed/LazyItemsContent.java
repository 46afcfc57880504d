/*
 * Emits Glance lazy items for a list of key and content pairs. Mode 0 emits them into a lazy list
 * and any other mode into a lazy vertical grid. Each entry's Long key becomes the item id, and an
 * entry without a usable key gets an id derived from its position. Every item shares the same
 * alignment.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.appwidget.lazy.LazyListKt;
import androidx.glance.appwidget.lazy.LazyVerticalGridKt;
import androidx.glance.layout.Alignment;

import java.util.ArrayList;

public final class LazyItemsContent implements Function2 {
    public final int mode;
    public final Alignment alignment;
    public final ArrayList items;

    public LazyItemsContent(ArrayList arrayList, Alignment alignment, int i) {
        this.mode = i;
        this.items = arrayList;
        this.alignment = alignment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        ArrayList arrayList = this.items;
        int i2 = 0;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the change flags equal 2 and the composer reports
                // skipping, the whole group is skipped and no items are emitted. Any other flag
                // value re-emits every item.
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.getSkipping()) {
                        gapComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                int size = arrayList.size();
                int i3 = 0;
                int position = 0;
                while (position < size) {
                    Object next = arrayList.get(position);
                    position++;
                    int i4 = i3 + 1;
                    // i3 counts items. A negative value means the int index overflowed, and that
                    // is reported instead of producing a wrong id.
                    if (i3 < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    ItemEntry entry = (ItemEntry) next;
                    Long l = (Long) entry.key;
                    ItemContent content = (ItemContent) entry.value;
                    // Long.MIN_VALUE is reserved, so such a key falls back to an implicit id
                    if (l != null && l.longValue() == Long.MIN_VALUE) {
                        l = null;
                    }
                    // An explicit key is used as it stands. Otherwise the id counts down by index
                    // from -4611686018427387904, so index 0 gets -4611686018427387904 and index 3
                    // gets -4611686018427387907.
                    long jLongValue;
                    if (l != null) {
                        jLongValue = l.longValue();
                    } else {
                        jLongValue = (-4611686018427387904L) - i3;
                    }
                    // Long.MIN_VALUE is never emitted as an id; reaching it stops emission with an
                    // IllegalState error instead.
                    if (jLongValue != Long.MIN_VALUE) {
                        // Each content is wrapped in a composable lambda with a fixed key and
                        // emitted with its id and the shared alignment. The index advances only
                        // after a successful emit.
                        LazyListKt.孌(jLongValue, this.alignment, ComposableLambdaKt.孌(1419565165, new ItemContentWrapper(content, 0), composer), composer, 384);
                        i3 = i4;
                        continue;
                    }
                    ErrorUtils.throwIllegalState("Implicit list item ids exhausted.");
                    return null;
                }
                break;
            }
            // Same steps as mode 0, but items go through LazyVerticalGridKt with their own lambda
            // key and an ItemContentWrapper mode of 1.
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    GapComposer gapComposer2 = (GapComposer) composer2;
                    if (gapComposer2.getSkipping()) {
                        gapComposer2.skipToGroupEnd();
                        return unit;
                    }
                }
                int size2 = arrayList.size();
                int position2 = 0;
                while (position2 < size2) {
                    Object next2 = arrayList.get(position2);
                    position2++;
                    int i5 = i2 + 1;
                    if (i2 < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    ItemEntry entry2 = (ItemEntry) next2;
                    Long l3 = (Long) entry2.key;
                    ItemContent content2 = (ItemContent) entry2.value;
                    if (l3 != null && l3.longValue() == Long.MIN_VALUE) {
                        l3 = null;
                    }
                    long jLongValue2;
                    if (l3 != null) {
                        jLongValue2 = l3.longValue();
                    } else {
                        jLongValue2 = (-4611686018427387904L) - i2;
                    }
                    if (jLongValue2 != Long.MIN_VALUE) {
                        LazyVerticalGridKt.孌(jLongValue2, this.alignment, ComposableLambdaKt.孌(-563840653, new ItemContentWrapper(content2, 1), composer2), composer2, 384);
                        i2 = i5;
                        continue;
                    }
                    ErrorUtils.throwIllegalState("Implicit list item ids exhausted.");
                    return null;
                }
                break;
            }
        }
        return unit;
    }
}
