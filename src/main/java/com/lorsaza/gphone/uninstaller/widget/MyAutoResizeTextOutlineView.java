/*
 * Draws auto-resizing text with an outline by running the parent's drawing twice: first as a
 * stroke in outlineColor, then as the normal fill after the saved colour, stroke width and style
 * are put back.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.lorsaza.gphone.base.gab.widget.blAutoResizeTextView;

public final class MyAutoResizeTextOutlineView extends blAutoResizeTextView {
	public int outlineColor = Color.WHITE;
	public MyAutoResizeTextOutlineView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public MyAutoResizeTextOutlineView(final Context context) {
		super(context, null);
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		final Paint p = getPaint();
		final float size = getTextSize();
		final ColorStateList textColor = getTextColors();
		float strokeWidth = p.getStrokeWidth();
		Paint.Style style = p.getStyle();

		// setTextColor makes the parent's stroke pass use the outline colour; the stroke is 2.5 px
		// for text of 20 px or more and 1.5 px otherwise.
		setTextColor(outlineColor);
		p.setStrokeWidth(size >= 20f ? 2.5f : 1.5f);
		p.setStyle(Paint.Style.STROKE);
		super.onDraw(canvas);

		// Putting the saved paint state back before the second pass means neither the fill pass
		// nor later draws use the stroke settings.
		setTextColor(textColor);
		p.setStrokeWidth(strokeWidth);
		p.setStyle(style);
		super.onDraw(canvas);
	}
}
