/*
 * Text view drawn twice on every frame: first a stroke pass in black on dark themes or white
 * otherwise, then the normal fill after the saved text colour, stroke width and style are put
 * back.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.DisplayUtils2;
import unnamed.ThemeUtils;

public final class OutlineTextView extends AppCompatTextView {

    public OutlineTextView(final Context context) {
        // Mask 6 has bit 2 set, so attrs is dropped; the two-argument constructor passes 4, where
        // that bit is clear, so its attrs are kept.
        this(context, null, 6);
    }

    public OutlineTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // defaultsMask: bit 2 berarti attrs memakai nilai default (null)
    public OutlineTextView(final Context context, final AttributeSet attrs, final int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        Paint p = getPaint();
        final float size = getTextSize();
        final ColorStateList textColor = getTextColors();
        float strokeWidth = p.getStrokeWidth();
        Paint.Style style = p.getStyle();
        setTextColor(ThemeUtils.isDarkTheme(getContext()) ? Color.BLACK : Color.WHITE);

        // The outline grows with the text size: the size in dp divided by 18, plus 1, converted
        // back to px, so 18dp text gets a 2dp stroke.
        p.setStrokeWidth(DisplayUtils2.dpToPx((DisplayUtils2.pxToDp(size) / 18f) + 1f));
        p.setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);

        // Putting the saved state back makes the second pass draw the filled text in its own
        // colour on top of the outline.
        setTextColor(textColor);
        p.setStrokeWidth(strokeWidth);
        p.setStyle(style);
        super.onDraw(canvas);
    }
}
