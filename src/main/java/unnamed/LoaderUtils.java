/*
 * Static helpers for a tree of Element nodes, in which each ModifierNodeBase container keeps its
 * children in a mutable ArrayList and carries a GlanceModifierChain filter. normalizeTree reshapes
 * the top levels with ListNode boxes. simplifyTree then propagates Present usage markers from
 * children to parents, bottom-up, and mapTree replaces every node top-down through an
 * ActionDispatcher. The other helpers climb a View's parents to find a tagged ViewModelBase, merge
 * per-key lists from nested containers, fold a list of filters, and attach a block's errors to a
 * throwable.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class LoaderUtils {

    public static final byte[] EMPTY_BYTES_1 = new byte[0];
    public static final byte[] EMPTY_BYTES_2 = new byte[0];
    public static final byte[] EMPTY_BYTES_3 = new byte[0];
    public static final byte[] EMPTY_BYTES_4 = new byte[0];
    public static final byte[] EMPTY_BYTES_5 = new byte[0];
    public static final byte[] EMPTY_BYTES_6 = new byte[0];
    public static final byte[] EMPTY_BYTES_7 = new byte[0];
    /**
     * If every child of the root is a list item, wraps the children of each item in a single
     * box; otherwise wraps the root's own children in a single box. Then simplifies the tree
     * and maps every node.
     */
    public static void normalizeTree(TreeRoot root) {
        ArrayList treeEmittables = root.children;
        // An empty root does not count as all list items: it takes the else branch, where 0 != 1,
        // so the root gets one empty ListNode.
        boolean allListItems = !treeEmittables.isEmpty();
        for (Object child : treeEmittables) {
            if (!(child instanceof ListItemNode)) {
                allListItems = false;
                break;
            }
        }
        if (allListItems) {
            for (Object child : treeEmittables) {
                ArrayList items = ((ListItemNode) child).children;
                // An item with a single child is left unwrapped; an item with zero children also
                // gets a box, which stays empty.
                if (items.size() != 1) {
                    ModifierNodeBase box = new ListNode();
                    // Copy before clearing: items is the item's own child list, so clearing it
                    // first would leave the box empty.
                    CollectionExt.addAll(box.children, items);
                    items.clear();
                    items.add(box);
                }
            }
        }
        else if (treeEmittables.size() != 1) {
            ModifierNodeBase box = new ListNode();
            CollectionExt.addAll(box.children, treeEmittables);
            treeEmittables.clear();
            treeEmittables.add(box);
        }
        // Runs after wrapping so the new boxes are simplified too. mapTree comes last and may
        // replace any node, boxes included.
        simplifyTree(root);
        mapTree(root, new ActionDispatcher((byte) 21));
    }
    /**
     * Checks the view itself first, then each parent returned by MiscUtils.findViewParent. Returns
     * the first ViewModelBase tagged under remote_views_model_store_adapter, or null once the
     * chain ends or reaches a parent that is not a View.
     */
    public static final ViewModelBase findTaggedAncestor(View view) {
        while (view != null) {
            Object tag = view.getTag(R.id.remote_views_model_store_adapter);
            ViewModelBase owner;
            if (tag instanceof ViewModelBase) {
                owner = (ViewModelBase) tag;
            }
            else {
                owner = null;
            }
            if (owner != null) {
                return owner;
            }
            ViewParent findViewParent = MiscUtils.findViewParent(view);
            if (findViewParent instanceof View) {
                view = (View) findViewParent;
                continue;
            }
            view = null;
        }
        return null;
    }
    /**
     * Only nested containers add entries. Each child container's own result is merged in, and its
     * lists are appended to any list already stored under the same key, so keys keep first-seen
     * order and values keep child order. A container with no children returns an empty map.
     */
    public static final LinkedHashMap collectEntries(ModifierNodeBase container) {
        ArrayList elements = container.children;
        LinkedHashMap<String, List> linkedHashMap = new LinkedHashMap<>();
        int i = 0;
        for (Object element : elements) {
            int i2 = i + 1;
            if (i < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            Element e = (Element)element;
            GlanceModifierChain modifier = e.getFilter();
            PairValue pair2;
            // A chain matching TEXT_MATCHER is folded with EXTRACT_USAGE, starting from (null,
            // empty chain), which splits out a UsageCounter and the remaining chain. Any other
            // chain is kept whole, with no counter.
            if (modifier.visitText(Matchers.TEXT_MATCHER)) {
                pair2 = (PairValue)modifier.process(new PairValue(null, EmptyModifier.INSTANCE), Keys.EXTRACT_USAGE);
            }
            else {
                pair2 = new PairValue(null, modifier);
            }
            UsageCounter modifier2 = (UsageCounter)pair2.first;
            GlanceModifierChain modifier3 = (GlanceModifierChain)pair2.second;
            UsageBase usage;
            if (modifier2 != null) {
                usage = modifier2.usage;
            } else {
                usage = null;
            }
            PairValue pair3;
            // Only a UsageSummary is kept; any other usage kind, or no usage, gives null.
            if (usage instanceof UsageSummary) {
                pair3 = new PairValue(usage, modifier3);
            }
            else {
                pair3 = new PairValue(null, modifier3);
            }
            UsageSummary summary = (UsageSummary) pair3.first;
            GlanceModifierChain modifier4 = (GlanceModifierChain) pair3.second;

            if ((e instanceof ModifierNodeBase)) {
                for (Object o : collectEntries((ModifierNodeBase) e).entrySet()) {
                    Map.Entry entry = (Map.Entry)o;
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    List list = linkedHashMap.get(key);
                    if(list == null) {
                        list = new ArrayList<>();
                        linkedHashMap.put(key, list);
                    }

                    list.addAll((Collection) value);
                }
            }

            i = i2;
        }

        return linkedHashMap;
    }
    /**
     * Children are simplified first, so a child's markers are final before this container inspects
     * them.
     */
    public static final void simplifyTree(ModifierNodeBase container) {
        ArrayList elements = container.children;
        for (Object element : elements) {
            Element emittable = (Element) element;
            if (emittable instanceof ModifierNodeBase) {
                simplifyTree((ModifierNodeBase)emittable);
            }
        }
        Value noValue = NoValue.INSTANCE;
        CountedUsage countedUsage = (CountedUsage)container.getFilter().process(null, Keys.FIND_COUNTED);
        Value usage = countedUsage != null ? countedUsage.value : noValue;
        // A missing CountedUsage is treated like NoValue. For example, a container without a count
        // whose children are [A without a count, B with Present] gets CountedUsage(Present)
        // appended after its filter. The loop stops at the first match, so the marker is added
        // only once.
        if (usage instanceof NoValue && !elements.isEmpty()) {
            for (Object next : elements) {
                GlanceModifierChain modifier = ((Element)next).getFilter();
                CountedUsage usage2 = (CountedUsage)modifier.process(null, Keys.FIND_COUNTED_IN_CHILD);
                if ((usage2 != null ? usage2.value : null) instanceof Present) {
                    container.setFilter(container.getFilter().andThen(new CountedUsage(Present.INSTANCE)));
                    break;
                }
            }
        }
        ComputedUsage metric = (ComputedUsage)container.getFilter().process(null, Keys.FIND_COMPUTED);
        Value usage3 = metric != null ? metric.value : noValue;
        // Same rule for ComputedUsage, except that the container's filter is rebuilt through
        // Folds.fold instead of being appended to.
        if (usage3 instanceof NoValue && !elements.isEmpty()) {
            for (Object filter : elements) {
                GlanceModifierChain attribute = ((Element) filter).getFilter();
                ComputedUsage metric2 = (ComputedUsage) attribute.process(null, Keys.FIND_COMPUTED_IN_CHILD);
                Value usageValue = metric2 != null ? metric2.value : null;
                if(usageValue instanceof Present) {
                    container.setFilter(Folds.fold(container.getFilter()));
                    break;
                }
            }
        }
    }
    public static final boolean checkSuppressedFatal(Throwable e, CloseBlock block) {
        try {
            Integer sdkLevel = PlatformInfo.sdkLevel;
            List throwableList;
            // Below SDK 19 the suppressed list is reached through the reflective Method, and it is
            // treated as empty when that Method is null. A null level calls getSuppressed
            // directly.
            if (sdkLevel != null && sdkLevel.intValue() < 19) {
                Method method = SuppressedAccess.GET_SUPPRESSED;
                if (method != null) {
                    Object suppressed = method.invoke(e, (Object[]) null);
                    if (suppressed != null) {
                        throwableList = Arrays.asList((Throwable[]) suppressed);
                    }
                    else {
                        throwableList = EmptyValues.LIST;
                    }
                }
                else {
                    throwableList = EmptyValues.LIST;
                }
            }
            else {
                throwableList = Arrays.asList(e.getSuppressed());
            }
            int size = throwableList.size();
            for (int i = 0; i < size; i++) {
                // A FatalError already among the suppressed throwables makes this return false
                // without running the block again.
                if (throwableList.get(i) instanceof FatalError) {
                    return false;
                }
            }

            Throwable attached = null;
            ListWithFlag exceptions;
            boolean fatal = false;
            try {
                // The block's result decides the outcome. With flag true, every item must be an
                // ErrorEntry. With flag false, a non-empty list is fatal and gets wrapped in a
                // FatalError.
                exceptions = (ListWithFlag) block.invoke();

                if(exceptions != null) {
                    List items = exceptions.items;
                    if(exceptions.flag) {
                        int count = items.size();
                        // The getClass call only forces the cast, and a ClassCastException is
                        // caught below like any other throw from the block.
                        for (int i = 0; i < count; i++) {
                            ((ErrorEntry) items.get(i)).getClass();
                        }
                    } else if (!items.isEmpty()) {
                        fatal = true;
                    }
                }

                if(fatal) {
                    attached = new FatalError(exceptions);
                }

            } catch(Throwable throwable) {
                // A throw from the block is attached to e instead of being rethrown, and the
                // method then returns false.
                attached = throwable;
            }

            if(attached != null) {
                ExceptionHelper.attach(e, attached);
            }

            return fatal;
        } catch (Throwable undeclared) {
            // Anything thrown by the reflective call or by attach escapes unchanged, checked
            // exceptions included.
            throw rethrowUnchecked(undeclared);
        }
    }
    /**
     * A left fold with andThen that starts from EmptyModifier.INSTANCE, which is also the result
     * for an empty list. Null filters are skipped, and a null from andThen drops that filter while
     * keeping the chain built so far.
     */
    public static final GlanceModifierChain foldFilters(ArrayList filters) {
        GlanceModifierChain result = EmptyModifier.INSTANCE;

        for(Object o : filters) {
            GlanceModifierChain filter = (GlanceModifierChain) o;
            if(filter != null) {
                GlanceModifierChain acc = result.andThen(filter);
                if(acc == null) {
                    continue;
                }

                result = acc;
            }
        }

        return result;
    }
    /**
     * Pre-order: each child is replaced by the action's result, and the recursion walks the
     * replacement, not the original node.
     */
    public static final void mapTree(ModifierNodeBase container, ActionDispatcher action) {
        ArrayList elements = container.children;
        int i = 0;
        for (Object element : elements) {
            int i2 = i + 1;
            if (i < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            Element emittable = (Element)action.invoke((Element)element);
            // ArrayList.set is not a structural change, so replacing a child during the for-each
            // loop does not trigger ConcurrentModificationException.
            elements.set(i, emittable);
            if (emittable instanceof ModifierNodeBase) {
                mapTree((ModifierNodeBase)emittable, action);
            }
            i = i2;
        }
    }
    /**
     * Erasure makes the cast to T a no-op, so any Throwable leaves unwrapped. The RuntimeException
     * return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

}
