/*
 * Yields the stretches of text between successive delimiter matches, like a split. advance asks
 * matcher.transform for the next match at searchPos and emits the span from the end of the
 * previous match to the start of this one. state is -1 while the next range is not computed, 1
 * while nextMatch holds it and 0 once exhausted, so hasNext and next both compute lazily and never
 * skip a range.
 */
package unnamed;

import java.util.Iterator;

public final class RegexMatchIterator implements Iterator, SlotSource {
    public final CharSequenceIterable matcher;
    public int state;
    public IntProgressRange nextMatch;
    public int matchCount;
    public int matchStart;
    public int searchPos;

    public RegexMatchIterator(CharSequenceIterable regex) {
        this.matcher = regex;
        this.state = -1;
        // searchPos becomes -1 once the final range has been produced; advance then reports
        // exhaustion.
        this.searchPos = ColorMath.clampRange(0, regex.text.length());
        this.matchStart = this.searchPos;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            advance();
        }
        if (this.state == 0) {
            AdUtils.throwNoSuchElement();
            return null;
        }
        IntProgressRange nextRange = this.nextMatch;
        this.nextMatch = null;
        this.state = -1;
        return nextRange;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void advance() {
        CharSequenceIterable regex = this.matcher;
        CharSequence input = regex.text;
        if (this.searchPos < 0) {
            this.state = 0;
            this.nextMatch = null;
            return;
        }
        // A positive startIndex caps the number of ranges: the limit-th range is the whole rest of
        // the text from matchStart. With a limit of 2 and comma matches on "a,b,c", the ranges are
        // "a" and then "b,c".
        int limit = regex.startIndex;
        if (limit > 0) {
            matchCount++;
            if (matchCount >= limit) {
                this.nextMatch = new IntProgressRange(this.matchStart, StringUtils3.sequenceLength(input), 1);
                this.searchPos = -1;
                this.state = 1;
                return;
            }
        }
        // Once the search position has passed the end of the text, the trailing text becomes the
        // last range.
        if (this.searchPos > input.length()) {
            this.nextMatch = new IntProgressRange(this.matchStart, StringUtils3.sequenceLength(input), 1);
            this.searchPos = -1;
            this.state = 1;
            return;
        }
        KeyValuePair result = (KeyValuePair) this.matcher.transform.invoke(input, this.searchPos);
        // With no further match, the remainder from matchStart is the last range.
        if (result == null) {
            this.nextMatch = new IntProgressRange(this.matchStart, StringUtils3.sequenceLength(input), 1);
            this.searchPos = -1;
        } else {
            // The transform result pairs the match's start index (key) with its length (value).
            int start = ((Number) result.key).intValue();
            int end = ((Number) result.value).intValue();
            this.nextMatch = ColorMath.makeRange(this.matchStart, start);
            this.matchStart = start + end;
            // An empty match (length 0) moves the search one position past it, so the same empty
            // match is not found again forever.
            this.searchPos = this.matchStart + (end == 0 ? 1 : 0);
        }
        this.state = 1;
    }
}
