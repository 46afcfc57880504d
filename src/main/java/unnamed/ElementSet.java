/*
 * Presents either the entries of a MultimapBase or one single object as a read-only collection,
 * choosing its behaviour by the kind byte that each constructor fixes. Kind 0 builds on the
 * multimap: iteration, membership and size all read it directly, so the view tracks the multimap
 * and holds no copy. Kind 1 is a one-element set whose equality, hash, text, array copy and list
 * form all come from that one element.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class ElementSet extends gkh {
    /**
     * Fixed by the constructor: 0 for the multimap entry view, 1 for the single element; every
     * switch below branches on it.
     */
    public final byte kind;
    public final transient Object element;

    public ElementSet(MultimapBase multimapBase) {
        this.kind = (byte) 0;
        this.element = multimapBase;
    }

    public ElementSet(Object obj) {
        this.kind = (byte) 1;
        // Fails with NullPointerException on a null argument, so a kind 1 set never holds null.
        obj.getClass();
        this.element = obj;
    }

    @Override
    public final boolean 鬖() {
        // Both kinds return false here.
        switch (this.kind) {
            case 0:
            default:
                return false;
        }
    }

    @Override
    public final vc0 createIterator() {
        switch (this.kind) {
            case 0:
                return new EntryIterator((MultimapBase) this.element);
            default:
                return new ObjectIterator(this.element);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Both branches return the same iterator built by createIterator for the current
                // kind.
                return createIterator();
            default:
                return createIterator();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0 a match needs a Map.Entry whose key maps to a collection that holds
                // its value; a missing key gives false rather than failing.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    MultimapBase multimapBase = (MultimapBase) this.element;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Collection collection = (Collection) multimapBase.getKey().get(key);
                    return collection != null && collection.contains(value);
                }
                return false;
        }
        // Only kind 1 reaches this line, so the check is plain equality with the one element.
        return this.element.equals(obj);
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Reads the multimap's size field on every call, so the count follows later
                // changes to the multimap.
                return ((MultimapBase) this.element).size;
            default:
                return 1;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return '[' + this.element.toString() + ']';
            default:
                return super.toString();
        }
    }

    @Override
    public int 鑐(Object[] objArr) {
        switch (this.kind) {
            case 1:
                // Writes the element at index 0 and returns 1, the count written, so the caller's
                // array needs room for one slot.
                objArr[0] = this.element;
                return 1;
            default:
                return super.鑐(objArr);
        }
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 1:
                return this.element.hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public axs asImmutableList() {
        switch (this.kind) {
            case 1:
                {
                    ImmutableListHolder immutableListHolder = axs.龢;
                    // Wraps the element in a one-slot array, checks it for null elements, then
                    // builds the list from that array with length 1.
                    Object[] elements = {this.element};
                    WidgetSupport.checkNotNullElements(1, elements);
                    return axs.createFromArray(1, elements);
                }
            default:
                return super.asImmutableList();
        }
    }
}
