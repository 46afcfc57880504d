/*
 * Makes a message's list field writable: an immutable list read through UnsafeAccess is replaced
 * by a mutable copy stored back at the same offset.
 */
package unnamed;

public final class ProtoFields {
    public static ProtoList getMutableList(long offset, Object message) {
        ProtoList list = (ProtoList) UnsafeAccess.getObject(offset, message);
        if (!((ProtoListBase) list).mutable) {
            int size = list.size();
            // The new capacity is twice the size, or 10 for an empty list; 4 elements give
            // capacity 8.
            ProtoList mutableCopyWithCapacity = list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
            UnsafeAccess.putObject(offset, message, mutableCopyWithCapacity);
            return mutableCopyWithCapacity;
        }
        return list;
    }
}
