/*
 * Immutable set of exactly one element, with every query answered from the single element field
 * and no backing collection.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSetBase {
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership and hashCode both go through element, so the set's hash equals its element's
        // hash, matching the Set rule that a set's hash is the sum of its elements' hashes.
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String obj = this.element.toString();
        // The builder is sized for the element text plus the two brackets, e.g. element "a" gives
        // "[a]" in a builder of capacity 3.
        int length = String.valueOf(obj).length();
        return TextBuilders.appendAll(new StringBuilder(length + 2), "[", obj, "]");
    }

    @Override
    public final int terminateArray(Object[] objArr) {
        // Callers must pass an array with at least one slot; the element goes in slot 0 and 1 is
        // returned.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final ElementIterator openIterator() {
        ListCursor emptyCursor = ElementIterator.EMPTY;
        Object[] objArr = {this.element};
        // The one-element array is checked for null elements before it is wrapped.
        ArrayChecks.checkElementsNotNull(1, objArr);
        return ElementIterator.fromArray(1, objArr);
    }

    @Override
    public final UnmodifiableListIterator indexedIterator() {
        return new SingletonIterator(this.element);
    }
}
