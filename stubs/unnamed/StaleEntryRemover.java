/*
 * Stand-in for the library callback TaggedHolder2 kind 10 implements: trims a linked set (an androidx.collection
 * ordered scatter set) after changes, keeping at most a fixed number of elements per mapped key.
 */
package unnamed;

public interface StaleEntryRemover {
    void removeStale(LinkedSetView set);
}
