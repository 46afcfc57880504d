/*
 * Splits a CharSequence lazily into trimmed string pieces, computing one piece inside hasNext and
 * handing it out through next. state is set to 1 when a piece is stored in token, 3 when the text
 * runs out, 2 after next consumes a piece, and 4 while a piece is being computed. Subclasses
 * override computeLimit and separatorEnd to find separators; the defaults cut fixed 4000-character
 * chunks. trimmer strips delimiter characters from both ends of each piece, omitEmpty drops pieces
 * that trim to nothing, and limit caps how many pieces are produced.
 */
package unnamed;

import java.util.Iterator;

public abstract class SplittingIterator implements Iterator {
    public final ReminderUtils trimmer;
    public final boolean omitEmpty;
    public final CharSequence text;
    public int state;
    public int offset;
    public int limit;
    public String token;

    public SplittingIterator(SplitterBuilder splitterBuilder, CharSequence charSequence) {
        this.state = 2;
        this.offset = 0;
        this.trimmer = (ReminderUtils) splitterBuilder.trimmer;
        this.omitEmpty = splitterBuilder.omitEmpty;
        // Counts down by one per piece; at 1 the rest of the text becomes the final piece. A
        // starting value below 1 never reaches 1 through the decrement, so splitting is then
        // unbounded.
        this.limit = splitterBuilder.limit;
        this.text = charSequence;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            ErrorReporter.throwNoSuchElement();
            return null;
        }
        // Resetting to 2 makes the following hasNext compute a fresh piece; token is cleared so
        // the returned string is no longer held.
        this.state = 2;
        String result = this.token;
        this.token = null;
        return result;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.state == 4) {
            ExceptionThrower.throwIllegalState();
            return false;
        }
        switch (BitUtils.stateCode(this.state)) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                // Set before any work so that a hasNext call made from computeLimit, separatorEnd
                // or the trimmer hits the state-4 check and throws.
                this.state = 4;
                int start = this.offset;
                String result;
                while (true) {
                    int current = this.offset;
                    if (current == -1) {
                        this.state = 3;
                        result = null;
                        break;
                    }
                    // computeLimit gives the separator start or -1 when none is left; -1 makes
                    // this the final piece, running to the end of the text with offset set to -1.
                    int end = computeLimit(current);
                    CharSequence charSequence = this.text;
                    int next;
                    if (end == -1) {
                        end = charSequence.length();
                        this.offset = -1;
                        next = -1;
                    } else {
                        next = separatorEnd(end);
                        this.offset = next;
                    }
                    // This guarantees forward progress on a zero-width separator; once the step
                    // passes the text length, offset becomes -1 and the next loop pass ends the
                    // scan.
                    if (next == start) {
                        // Empty match at the current position: step over one character
                        next++;
                        this.offset = next;
                        if (next > charSequence.length()) {
                            this.offset = -1;
                        }
                        continue;
                    }
                    while (start < end && this.trimmer.isDelimiter(charSequence.charAt(start))) {
                        start++;
                    }
                    while (end > start && this.trimmer.isDelimiter(charSequence.charAt(end - 1))) {
                        end--;
                    }
                    // An all-delimiter piece is skipped and the search restarts at the new offset;
                    // if that offset is -1, the loop then ends with state 3.
                    if (this.omitEmpty && start == end) {
                        start = this.offset;
                        continue;
                    }
                    int remaining = this.limit;
                    if (remaining == 1) {
                        // Last allowed piece takes the rest of the text
                        end = charSequence.length();
                        this.offset = -1;
                        // Trailing delimiters are still trimmed from this final piece, but any
                        // separators inside it are kept.
                        while (end > start && this.trimmer.isDelimiter(charSequence.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        this.limit = remaining - 1;
                    }
                    result = charSequence.subSequence(start, end).toString();
                    break;
                }
                this.token = result;
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
        }
    }

    /**
     * Default cut every 4000 characters. For a 10000-character text the pieces are [0,4000),
     * [4001,8001) and [8002,10000), because each cut character is consumed as the separator and
     * the third search reaches past the end.
     */
    public int computeLimit(int i) {
        int i2 = i + 4000;
        return i2 < this.text.length() ? i2 : -1;
    }

    /**
     * Default separators are one character wide, so the next piece starts right after the
     * separator.
     */
    public int separatorEnd(int i) {
        return i + 1;
    }
}
