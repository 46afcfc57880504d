/*
 * Presents a regex Matcher's groups, group 0 included, as a read-only collection of RegexGroup
 * values. Its size is groupCount() plus one, and iteration runs indices 0 to size minus 1 through
 * an ActionDispatcher.
 */
package unnamed;

import java.util.Iterator;
import java.util.regex.Matcher;

public final class MatchGroupCollection extends BaseCollection {

    public final TaggedHolder matchResult;

    public MatchGroupCollection(TaggedHolder taggedHolder) {
        this.matchResult = taggedHolder;
    }

    @Override
    public final boolean contains(Object obj) {
        // Any object that is neither null nor a RegexGroup is never contained.
        return obj == null || obj instanceof RegexGroup ? super.contains((RegexGroup) obj) : false;
    }

    @Override
    public final boolean isEmpty() {
        // Group 0 always exists, so the collection is never empty.
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(new MappedSequence(new IterableSequence(0, new IntSpan(0, size() - 1, 1)), new ActionDispatcher(24, this), 2));
    }

    public final RegexGroup get(int i) {
        Matcher matcher = (Matcher) this.matchResult.value;
        IntSpan range = RangeUtils.rangeUntil(matcher.start(i), matcher.end(i));
        // A group that took no part in the match has start -1. get() returns null when the range
        // starts below 0.
        if (range.first >= 0) {
            return new RegexGroup(matcher.group(i), range);
        }
        return null;
    }

    @Override
    public final int getSize() {
        return ((Matcher) this.matchResult.value).groupCount() + 1;
    }
}
