/*
 * One inline Markdown rule of the summary page: a pattern and its HTML replacement ($1 = the
 * captured text), applied to every match.
 */
package unnamed;

import java.util.regex.Pattern;

public final class MarkdownRule {
    public final Pattern pattern;
    public final byte kind;

    public MarkdownRule(String regex, byte kind) {
        this.pattern = Pattern.compile(regex);
        this.kind = kind;
    }

    public String apply(CharSequence text, String replacement) {
        return this.pattern.matcher(text).replaceAll(replacement);
    }
}
