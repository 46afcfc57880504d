/*
 * Emittable grid list item that holds a modifier, a timestamp, alignment state and child items;
 * copy builds a new item with a recursive copy of the child tree.
 */
package unnamed;

import java.util.ArrayList;

public final class EmittableLazyVerticalGridListItem extends StatefulBase {
    public GlanceModifierChain modifier;
    public long timestamp;

    public EmittableLazyVerticalGridListItem() {
        this.modifier = ModifierFactory.create(new ResStateFactory(Defaults.EMPTY));
    }

    @Override
    public final String toString() {
        return "EmittableLazyVerticalGridListItem(modifier=" + this.modifier + ", alignment=" + this.state + ", children=[\n" + getChildren() + "\n])";
    }

    @Override
    public final void setModifier(GlanceModifierChain compositeFilter) {
        this.modifier = compositeFilter;
    }

    @Override
    public final GlanceModifierChain getModifier() {
        return this.modifier;
    }

    @Override
    public final EmittableItem copy() {
        // The copy keeps its own default modifier; only timestamp, state and children are carried
        // over from this item.
        EmittableLazyVerticalGridListItem emittableLazyVerticalGridListItem = new EmittableLazyVerticalGridListItem();
        emittableLazyVerticalGridListItem.timestamp = this.timestamp;
        emittableLazyVerticalGridListItem.state = this.state;
        ArrayList list = this.children;
        // Copies every child into a fresh list so the new item shares no child objects with this
        // one.
        ArrayList arrayList = new ArrayList(ArrayUtils.capacityFor(list, 10));
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object item = list.get(i);
            i++;
            // Each child must be an EmittableItem, or the cast throws ClassCastException.
            arrayList.add(((EmittableItem) item).copy());
        }
        emittableLazyVerticalGridListItem.children.addAll(arrayList);
        return emittableLazyVerticalGridListItem;
    }
}
