/*
 * The root node of a tree of NodeElement children, holding one GlanceModifierChain modifier. The
 * modifier starts as EmptyModifier.INSTANCE. toString prints the modifier followed by the children's
 * text.
 */
package unnamed;

import java.util.ArrayList;

public final class RemoteViewsRoot extends ModifierNodeBase {
    public GlanceModifierChain modifier = EmptyModifier.INSTANCE;

    public RemoteViewsRoot() {
        super(2);
    }

    @Override
    public final String toString() {
        return "RemoteViewsRoot(modifier=" + this.modifier + ", children=[\n" + childrenToString() + "\n])";
    }

    /** @noinspection unchecked*/
    @Override
    public final NodeElement copy() {
        // The copy shares the modifier object but copies each child through that child's own copy.
        // The new tree therefore never holds the same child nodes as this one.
        RemoteViewsRoot remote = new RemoteViewsRoot();
        remote.modifier = modifier;
        ArrayList children = this.children;
        ArrayList list = new ArrayList(fac.鑏(children, 10));
        int size = children.size();
        int i = 0;
        while (i < size) {
            Object child = children.get(i);
            i++;
            list.add(((NodeElement) child).copy());
        }
        // All children are copied before any is added, and they keep their original order.
        remote.children.addAll(list);
        return remote;
    }

    @Override
    public final void setModifier(GlanceModifierChain modifier) {
        this.modifier = modifier;
    }

    @Override
    public final GlanceModifierChain getModifier() {
        return this.modifier;
    }
}
