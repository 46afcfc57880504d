/*
 * Callback of TaggedHolder.forEachEntry (its per-key usage table role): one call per key of the long
 * map, with the key's value and the two int counts kept for it (the extra and holder maps; 0 when a
 * map has none).
 */
package unnamed;

public interface EntryVisitor {
    void visit(long key, long value, int first, int second);
}
