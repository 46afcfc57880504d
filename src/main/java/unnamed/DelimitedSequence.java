/*
 * Keeps an input, a start index and an fml called nextMatch; every iterator() call builds a new
 * ead around this object.
 */
package unnamed;

import java.util.Iterator;

public final class DelimitedSequence implements dhf {
    public final CharSequence input;
    public final int startIndex;
    public final fml nextMatch;

    public DelimitedSequence(CharSequence input, int startIndex, fml nextMatch) {
        this.input = input;
        this.startIndex = startIndex;
        this.nextMatch = nextMatch;
    }

    @Override
    public final Iterator iterator() {
        return new ead(this);
    }
}
