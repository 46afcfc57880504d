/*
 * Stand-in for the anonymous groupValues list of Kotlin's MatcherMatchResult (TaggedHolder kind 13 is the app's
 * copy of that result: value = the Matcher; getList builds this once): group i's text, "" when the group did
 * not take part in the match. kind 0 is the only form built.
 */
package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

public final class MatchGroupValues extends AbstractList<String> {
    public final int kind;
    public final TaggedHolder result;

    public MatchGroupValues(int kind, TaggedHolder result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public int size() {
        return ((Matcher) result.value).groupCount() + 1;
    }

    @Override
    public String get(int index) {
        String group = ((Matcher) result.value).group(index);
        return group != null ? group : "";
    }
}
