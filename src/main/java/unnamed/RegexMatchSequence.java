/*
 * Holds an input, a start index and a two-argument matcher, and hands them to a fresh
 * RegexMatchIterator each time the sequence is iterated.
 */
package unnamed;

import java.util.Iterator;

public final class RegexMatchSequence implements LazySequence {
	public final CharSequence input;
	public final int startIndex;
	public final BinaryInvoker nextMatch;

	public RegexMatchSequence(CharSequence input, int startIndex, BinaryInvoker nextMatch) {
		this.input = input;
		this.startIndex = startIndex;
		this.nextMatch = nextMatch;
	}

	@Override
	public final Iterator iterator() { return new RegexMatchIterator(this); }
}
