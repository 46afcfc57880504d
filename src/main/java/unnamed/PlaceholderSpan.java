/*
 * Swaps a key placeholder in a SpannableStringBuilder for the text mapped to that key and
 * remembers that text.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.Map;

public final class PlaceholderSpan extends SpanBase {
    public final String key;
    public CharSequence value;

    public PlaceholderSpan(SpanBase spanBase, String string) {
        super(spanBase);
        this.key = string;
    }

    @Override
    public int getLength() {
        // value is only set by replaceIn, so calling this first throws NullPointerException.
        return this.value.length();
    }

    @Override
    public void replaceIn(SpannableStringBuilder spannableStringBuilder, Map map) {
        String string = this.key;
        this.value = (CharSequence) map.get(string);
        int n = this.getStart();
        // The range covers the key plus two more characters: key "name" at start 4 replaces
        // indices 4 up to 10, six characters.
        spannableStringBuilder.replace(n, string.length() + n + 2, this.value);
    }
}
