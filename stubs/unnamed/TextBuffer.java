/*
 * Stand-in for the Compose text internals TaggedHolder2 reads as one name: the word-boundary iterator of its
 * word-navigation kinds (previous/next boundary, -1 = none) and the editing buffer's gap buffer (length,
 * toString = the text).
 */
package unnamed;

public abstract class TextBuffer {
    public abstract int previousBoundary(int offset);

    public abstract int nextBoundary(int offset);

    public abstract int length();
}
