/*
 * A text view whose text shrinks to fit its box: the text size set on the view is the largest
 * size, setMinTextSize the smallest (pixels) it may shrink to. Built on the platform's uniform
 * auto-sizing (TextViewCompat), in steps of one pixel.
 */
package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

public class blAutoResizeTextView extends AppCompatTextView {
	private final float maxTextSize;
	private float minTextSize;

	public blAutoResizeTextView(Context context) {
		this(context, null);
	}

	public blAutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
		minTextSize = maxTextSize;
	}

	/** The smallest text size, in pixels, the text may shrink to. */
	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;
		int max = Math.max(1, (int) maxTextSize);
		int min = Math.max(1, Math.min((int) minTextSize, max));
		if (min >= max) {
			TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
			return;
		}
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, min, max, 1, TypedValue.COMPLEX_UNIT_PX);
	}

	public float getMinTextSize() {
		return minTextSize;
	}
}
