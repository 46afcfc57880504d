/*
 * Stand-in for Guava's Splitter as ProxyDispatcher2 (strategy role) and SplitIterator use it: a fixed
 * separator; omitEmpty drops empty pieces.
 */
package unnamed;

public final class TextSplitter {
    public final String separator;
    public final boolean omitEmpty;

    public TextSplitter(String separator, boolean omitEmpty) {
        this.separator = separator;
        this.omitEmpty = omitEmpty;
    }
}
