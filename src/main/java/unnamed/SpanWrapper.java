/*
 * Settings fragment built from another one that reports the fixed level given at construction and
 * adds no spans.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.Map;

public final class SpanWrapper extends PrefWndPresenter {
    public final int level;

    @Override
    public final int getLevel() {
        return this.level;
    }

    public SpanWrapper(PrefWndPresenter baseSettingsFragment, int levelArg) {
        super(baseSettingsFragment);
        this.level = levelArg;
    }

    @Override
    public final void applySpans(SpannableStringBuilder spannableStringBuilder, Map map) {
    }
}
