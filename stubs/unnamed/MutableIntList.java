/*
 * Stand-in for protobuf-lite's IntArrayList (package-private) as ProtoReader's decoder copy fills
 * repeated int fields: an ImmutableList3 of Integer (add(int) boxes).
 */
package unnamed;

public interface MutableIntList extends ImmutableList3 {
}
