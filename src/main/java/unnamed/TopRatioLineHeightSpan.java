/*
 * Implements Android's LineHeightSpan to give each line of a text a fixed height, splitting the
 * added or removed space between top and bottom by a ratio. The first computing call to
 * chooseHeight derives two sets of metrics from the FontMetricsInt it receives and stores them in
 * fields: line-height values for inner edges, and possibly trimmed values for the outer edges of
 * the text. Every later call writes one of these into the metrics, chosen by whether the line is
 * the first or the last of the text.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class TopRatioLineHeightSpan implements LineHeightSpan {
    /**
     * Share of the height difference given to the ascent side, in [0..1]; -1 is the one other
     * accepted value and makes chooseHeight use the font's own ascent share.
     */
    public final float topRatio;
    public final boolean trimTop;
    public final boolean trimBottom;
    /**
     * Values 0, 1 and 2 are handled by chooseHeight: 1 never shrinks a line, 2 clamps shrinking
     * against the font metrics, and 0 applies the ratio plainly.
     */
    public final int alignMode;

    public int extraTop;
    public int extraBottom;
    public final float lineHeight;
    public int adjustedAscent;
    public int adjustedDescent;
    public int originalAscent;
    public int originalDescent;

    /**
     * Compared with the end offset of each line to detect the last line.
     */
    public final int textLength;

    public TopRatioLineHeightSpan(float lineHeight, int textLength, boolean trimTop, boolean trimBottom, float topRatio, int alignMode) {
        // Integer.MIN_VALUE marks the metrics as not yet computed; adjustedAscent is the field
        // chooseHeight tests.
        this.originalAscent = Integer.MIN_VALUE;
        this.originalDescent = Integer.MIN_VALUE;
        this.adjustedAscent = Integer.MIN_VALUE;
        this.adjustedDescent = Integer.MIN_VALUE;

        this.lineHeight = lineHeight;
        this.textLength = textLength;
        this.trimTop = trimTop;
        this.trimBottom = trimBottom;
        this.topRatio = topRatio;
        this.alignMode = alignMode;

        if (!((topRatio >= 0.0f && topRatio <= 1.0f) || topRatio == -1.0f)) {
            androidx.compose.ui.text.internal.InlineClassHelperKt.throwIllegalArgumentException("topRatio should be in [0..1] range or -1");
        }
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        float fabs;
        float topRatio = this.topRatio;
        int descent = fm.descent;
        int ascent = fm.ascent;
        // Metrics with zero or negative height are left untouched.
        if (descent - ascent > 0) {
            boolean isFirstLine = start == 0;
            boolean isLastLine = end == this.textLength;
            int alignMode = this.alignMode;
            boolean trimBottom = this.trimBottom;
            boolean trimTop = this.trimTop;
            // A single line that is both first and last with both trims set would get back its own
            // font metrics, so it returns early without caching anything; alignMode 2 still goes
            // on.
            if (!isFirstLine || !isLastLine || !trimTop || !trimBottom || alignMode == 2) {
                int targetHeight = this.adjustedAscent;
                // The adjusted metrics are computed once and reused for every line.
                if (targetHeight == Integer.MIN_VALUE) {
                    int targetHeight2 = (int) Math.ceil(lineHeight);
                    int heightDelta = targetHeight2 - (descent - ascent);
                    // With alignMode 1, when the line height does not exceed the font height, the
                    // font's metrics are kept and nothing extra is added.
                    if (alignMode == 1 && heightDelta <= 0) {
                        int ascent2 = fm.ascent;
                        this.originalAscent = ascent2;
                        int descent2 = fm.descent;
                        this.originalDescent = descent2;
                        targetHeight = ascent2;
                        this.adjustedAscent = targetHeight;
                        this.adjustedDescent = descent2;
                        this.extraTop = 0;
                        this.extraBottom = 0;
                    } else {
                        if (topRatio == -1.0f) {
                            // Example: ascent -16 and descent 4 give a ratio of 16 / 20 = 0.8.
                            topRatio = Math.abs((float) fm.ascent) / (float) (fm.descent - fm.ascent);
                        }
                        // When shrinking, ceil(delta * ratio) moves the descent up; when growing,
                        // ceil((1 - ratio) * delta) moves it down; the ascent then sits the full
                        // line height above it. Example: lineHeight 30, ascent -16, descent 4,
                        // ratio 0.5: delta 10, shift 5, descent 9, ascent 9 - 30 = -21.
                        if (heightDelta <= 0) {
                            fabs = (float) Math.ceil(heightDelta * topRatio);
                        } else {
                            fabs = (float) Math.ceil((1.0f - topRatio) * heightDelta);
                        }
                        int descent3 = fm.descent + ((int) fabs);
                        this.originalDescent = descent3;
                        this.originalAscent = descent3 - targetHeight2;
                        // A trimmed edge keeps the font value. extraTop and extraBottom record how
                        // far the untrimmed edges moved; in the example above with no top trim,
                        // extraTop = -16 - (-21) = 5.
                        if (alignMode == 0 || heightDelta >= 0) {
                            int newAscent = trimTop ? fm.ascent : this.originalAscent;
                            this.adjustedAscent = newAscent;
                            this.adjustedDescent = trimBottom ? fm.descent : this.originalDescent;
                            this.extraTop = fm.ascent - newAscent;
                            this.extraBottom = this.adjustedDescent - fm.descent;
                        } else if (alignMode == 2) {
                            int originalAscent = fm.ascent;
                            this.adjustedAscent = trimTop ? Math.max(originalAscent, this.originalAscent) : Math.min(originalAscent, this.originalAscent);
                            int originalDescent = fm.descent;
                            this.adjustedDescent = trimBottom ? Math.min(originalDescent, this.originalDescent) : Math.max(originalDescent, this.originalDescent);
                            this.extraTop = 0;
                            this.extraBottom = 0;
                        }
                    }
                }
                // Only the first line gets the adjusted ascent and only the last line the adjusted
                // descent; inner edges always use the line-height values, so lines stack at an
                // even pitch.
                fm.ascent = isFirstLine ? this.adjustedAscent : this.originalAscent;
                fm.descent = isLastLine ? this.adjustedDescent : this.originalDescent;
                return;
            }
        }
    }
}
