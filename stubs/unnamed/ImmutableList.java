/*
 * Stand-in for Play Billing's package-private ImmutableList (com.google.android.gms.internal.play_billing,
 * a Guava ImmutableList copy) that the copied branches reach: BillingCallbackWrapper's BillingFlowParams
 * builder (copyOf, EMPTY_HOLDER), ImmutableSubList (a window of it) and ImmutableMapKeySet (asList).
 * An array-backed read-only list; subList gives an ImmutableSubList over the same array.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractList implements RandomAccess {
    /** The empty iterator marker the library keeps; a plain marker here. */
    public static final Holder EMPTY_HOLDER = Holder.INSTANCE;

    public ImmutableList(byte unused) {
    }

    public static ImmutableList copyOf(Collection items) {
        return new ArrayList(items.toArray());
    }

    public abstract Object[] internalArray();

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        java.util.Objects.checkFromToIndex(fromIndex, toIndex, size());
        return new ImmutableSubList(this, fromIndex, toIndex - fromIndex);
    }

    /** The array-backed form copyOf returns. */
    static final class ArrayList extends ImmutableList {
        private final Object[] items;

        ArrayList(Object[] items) {
            super((byte) 0);
            this.items = items;
        }

        @Override
        public Object get(int index) {
            java.util.Objects.checkIndex(index, items.length);
            return items[index];
        }

        @Override
        public int size() {
            return items.length;
        }

        @Override
        public Object[] internalArray() {
            return items;
        }

        @Override
        public int internalArrayStart() {
            return 0;
        }

        @Override
        public int internalArrayEnd() {
            return items.length;
        }
    }
}
