/*
 * Wraps another span with an integer indent that getIndent reports. apply leaves the builder
 * unchanged, so this span contributes only its indent value.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.Map;

public final class SpanWithIndent extends SpanBase {
	public final int indent;

	public SpanWithIndent(final SpanBase span, final int indent) {
		super(span);
		this.indent = indent;
	}

	@Override
	public final void apply(final SpannableStringBuilder builder, final Map properties) {
	}

	@Override
	public final int getIndent() {
		return indent;
	}
}
