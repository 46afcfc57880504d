/*
 * Links coroutine context elements into a chain in which each node holds one element and the rest
 * of the context as its parent. Lookup, removal and size walk the parent links until a
 * non-combined context ends the chain. Equality first compares sizes, then checks every element of
 * one chain against the other.
 */
package unnamed;

import java.io.Serializable;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CombinedContext implements CoroutineContext, Serializable {
    public final KeyedItem element;
    public final CoroutineContext parent;

    public CombinedContext(CoroutineContext left, KeyedItem element2) {
        this.parent = left;
        this.element = element2;
    }

    /**
     * Checks this node's element, then each parent in turn, and ends with the final non-combined
     * parent's own get; elements nearer this node shadow matching keys further along.
     */
    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        CombinedContext combinedContext = this;
        while (true) {
            CoroutineContext.Element foundElement = combinedContext.element.get(key);
            if (foundElement != null) {
                return foundElement;
            }
            CoroutineContext next = combinedContext.parent;
            if (!(next instanceof CombinedContext)) {
                return next.get(key);
            }
            combinedContext = (CombinedContext) next;
        }
    }

    public int hashCode() {
        return this.parent.hashCode() + this.element.hashCode();
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        // If this node holds the key, removing it leaves just the parent. If the parent's removal
        // yields the empty context, the lone element is returned as the whole context.
        if (this.element.get(key) != null) {
            return this.parent;
        }
        CoroutineContext newLeft = this.parent.minusKey(key);
        if (newLeft == this.parent) {
            return this;
        }
        if (newLeft == EmptyCoroutineContext.INSTANCE) {
            return (CoroutineContext) this.element;
        }
        return new CombinedContext(newLeft, this.element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public Object fold(Object r, Function2 binaryInvoker) {
        return binaryInvoker.invoke(this.parent.fold(r, binaryInvoker), this.element);
    }

    private final int size() {
        // Starts at 2 because the chain's end counts as one element. A node whose parent is not
        // combined has size 2, and each further combined parent adds one.
        int i = 2;
        CombinedContext combinedContext = this;
        while (true) {
            CoroutineContext next = combinedContext.parent;
            combinedContext = next instanceof CombinedContext ? (CombinedContext) next : null;
            if (combinedContext == null) {
                return i;
            }
            i++;
        }
    }

    private final boolean contains(KeyedItem element2) {
        return DebugLog.isSameElement(get(element2.getKey()), element2);
    }

    private final boolean containsAll(CombinedContext combinedContext) {
        while (contains(combinedContext.element)) {
            CoroutineContext next = combinedContext.parent;
            if (!(next instanceof CombinedContext)) {
                return contains((KeyedItem) next);
            }
            combinedContext = (CombinedContext) next;
        }
        return false;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CombinedContext) && ((CombinedContext) obj).size() == size() && ((CombinedContext) obj).containsAll(this);
        }
        return true;
    }

    public String toString() {
        // Elements are joined with ", " from the innermost parent outwards, e.g. "[A, B]".
        return "[" + ((String) fold("", new Function2() {
            @Override
            public Object invoke(Object acc, Object element) {
                String text = (String) acc;
                return text.length() == 0 ? element.toString() : text + ", " + element;
            }
        })) + "]";
    }
}
