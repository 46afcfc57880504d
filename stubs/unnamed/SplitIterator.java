/*
 * Stand-in for Guava's Splitter.SplittingIterator: the pieces of sequence between the splitter's
 * separators, in order (empty pieces dropped when the splitter says so). The strategy is kept only
 * as the owner that made the iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitIterator implements Iterator<String> {
    public final Object strategy;
    private final TextSplitter splitter;
    private final String text;
    private int offset;
    private String next;

    public SplitIterator(Object strategy, TextSplitter splitter, CharSequence sequence) {
        this.strategy = strategy;
        this.splitter = splitter;
        this.text = sequence.toString();
    }

    @Override
    public boolean hasNext() {
        while (next == null && offset <= text.length()) {
            int at = splitter.separator.isEmpty() ? -1 : text.indexOf(splitter.separator, offset);
            int end = at < 0 ? text.length() : at;
            String piece = text.substring(offset, end);
            offset = at < 0 ? text.length() + 1 : at + splitter.separator.length();
            if (!splitter.omitEmpty || !piece.isEmpty()) {
                next = piece;
            }
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String piece = next;
        next = null;
        return piece;
    }
}
