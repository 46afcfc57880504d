/*
 * Applies a PaintStyle to text as a character span, rewriting the TextPaint whenever the text is
 * drawn. FillStyle.INSTANCE selects a plain fill, and a Frame selects a stroke with its width,
 * miter, join and cap. Any other style goes to ErrorReporter.reportUnexpected and leaves the paint
 * unchanged.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class PaintStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final PaintStyle style;

    public PaintStyleSpan(PaintStyle paintStyle) {
        this.style = paintStyle;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored.
        if (textPaint != null) {
            FillStyle fillStyle = FillStyle.INSTANCE;
            PaintStyle paintStyle = this.style;
            if (DebugLog.areEqual(paintStyle, fillStyle)) {
                textPaint.setStyle(Paint.Style.FILL);
                return;
            }
            if (paintStyle instanceof Frame) {
                textPaint.setStyle(Paint.Style.STROKE);
                Frame frame = (Frame) paintStyle;
                textPaint.setStrokeWidth(frame.width);
                textPaint.setStrokeMiter(frame.miter);
                int i = frame.join;
                // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other code falls
                // back to MITER; cap codes map the same way to BUTT, ROUND and SQUARE, with BUTT
                // as the fallback.
                textPaint.setStrokeJoin(i == 0 ? Paint.Join.MITER : i == 1 ? Paint.Join.ROUND : i == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
                int i2 = frame.cap;
                textPaint.setStrokeCap(i2 == 0 ? Paint.Cap.BUTT : i2 == 1 ? Paint.Cap.ROUND : i2 == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                // Clears any path effect already set on the paint, so only the stroke settings
                // above shape the outline.
                textPaint.setPathEffect(null);
                return;
            }
            ErrorReporter.reportUnexpected();
        }
    }
}
