/*
 * Stand-in for the anonymous group collection of Kotlin's MatcherMatchResult (TaggedHolder kind 13
 * is the app's copy of that result: value = the Matcher): group i as a MatchGroup (value and
 * range), null when the group did not take part in the match.
 */
package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.text.MatchGroup;

public final class MatcherGroups extends AbstractList<MatchGroup> {
    public final TaggedHolder result;

    public MatcherGroups(TaggedHolder result) {
        this.result = result;
    }

    @Override
    public int size() {
        return ((Matcher) result.value).groupCount() + 1;
    }

    @Override
    public MatchGroup get(int index) {
        Matcher matcher = (Matcher) result.value;
        int start = matcher.start(index);
        if (start < 0) {
            return null;
        }
        return new MatchGroup(matcher.group(index), new IntRange(start, matcher.end(index) - 1));
    }
}
