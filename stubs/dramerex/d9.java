/*
 * Stand-in for the ads SDK's class d9 as the copied sort (unnamed.TaggedComparator kind 11) reads it:
 * w() is its long sort key. The ads SDK is not served, so nothing builds one here.
 */
package dramerex;

public abstract class d9 {
    public abstract long w();
}
