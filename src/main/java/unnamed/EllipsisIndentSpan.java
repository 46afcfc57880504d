/*
 * Leading-margin span that takes no margin width. While drawing the margin of the last line, it
 * moves the canvas right when that line is ellipsized.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisIndentSpan implements LeadingMarginSpan
{
	@Override
	public final int getLeadingMargin(final boolean first) {
		// Zero means the span never reserves room; it acts only through the canvas shift.
		return 0;
	}

	// Shifts an ellipsized last line by its ellipsis padding.
	@Override
	public final void drawLeadingMargin(final Canvas canvas, final Paint paint, final int x, final int dir, final int top, final int baseline, final int bottom, final CharSequence text, final int start, final int end, final boolean first, final Layout layout) {
		if (layout != null && paint != null) {
			final int lineForOffset = layout.getLineForOffset(start);
			// Only the layout's last line qualifies; every other line returns without a shift.
			if (lineForOffset == layout.getLineCount() - 1) {
				final ThreadLocal tlTextPaint = u00.鷫;
				if (layout.getEllipsisCount(lineForOffset) > 0) {
					// Two edq measurements of the line are summed; a total of zero returns with no
					// translate.
					final float padding = edq.癰(layout, lineForOffset, paint) + edq.鑏(layout, lineForOffset, paint);
					if (padding == 0.0f) {
						return;
					}
					canvas.translate(padding, 0.0f);
				}
			}
		}
	}
}
