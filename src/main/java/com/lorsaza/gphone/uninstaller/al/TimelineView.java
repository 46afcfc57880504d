/*
 * Draws one vertical timeline segment: a line through the horizontal center, optionally broken by
 * a circle marker. mState packs the marker kind in its low byte, plus two flags for the line above
 * and the line below the marker. setState stores the value and invalidates the view so onDraw
 * repaints. onSizeChanged supplies the center point, and init builds the two paints.
 */
package com.lorsaza.gphone.uninstaller.al;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorMath;
import unnamed.DisplayUtils2;

public final class TimelineView extends View {
	private static final int STATE_MASK = 0xff;
	private static final int TOP_LINE_VISIBLE = 0x100;
	private static final int BOTTOM_LINE_VISIBLE = 0x200;

	public Paint mLinePaint;
	public Paint mFillPaint;
	public float mRadius;
	/**
	 * The low byte is the marker kind; 0x100 adds the upper line and 0x200 the lower one, so for
	 * example 0x301 draws both lines and a filled circle.
	 */
	public int mState;
	public float mCenterX;
	public float mCenterY;

	@Override
	public final void onDraw(Canvas canvas) {
		int height = getHeight();

		// Kinds outside 1 to 4, such as the initial 0, draw no marker but still leave a gap of
		// mRadius around the center.
		int circleState = (mState & STATE_MASK);
		// state 4: no circle, the lines meet at the center
		if (circleState == 4) {
			if ((mState & TOP_LINE_VISIBLE) == TOP_LINE_VISIBLE) {
				canvas.drawLine(mCenterX, 0, mCenterX, mCenterY, mLinePaint);
			}
			if ((mState & BOTTOM_LINE_VISIBLE) == BOTTOM_LINE_VISIBLE) {
				canvas.drawLine(mCenterX, height, mCenterX, mCenterY, mLinePaint);
			}
		} else {
			if ((mState & TOP_LINE_VISIBLE) == TOP_LINE_VISIBLE) {
				// Lines stop mRadius short of the center so they meet the marker's edge instead of
				// crossing it.
				canvas.drawLine(mCenterX, 0, mCenterX, mCenterY - mRadius, mLinePaint);
			}
			if ((mState & BOTTOM_LINE_VISIBLE) == BOTTOM_LINE_VISIBLE) {
				canvas.drawLine(mCenterX, height, mCenterX, mCenterY + mRadius, mLinePaint);
			}
			// state 3: outlined circle; states 1 and 2: filled circle
			if (circleState == 3) {
				canvas.drawCircle(mCenterX, mCenterY, mRadius, mLinePaint);
			} else if (circleState == 2 ||
					circleState == 1) {
				canvas.drawCircle(mCenterX, mCenterY, mRadius, mFillPaint);
			}
		}
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		// Until the first size change both center fields stay 0, so a draw before then lands at
		// the top-left corner.
		mCenterX = width / 2.0f;
		mCenterY = height / 2.0f;
	}

	public TimelineView(Context context) {
		super(context);
		init(context);
	}

	public TimelineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public final void init(Context context) {
		if (isInEditMode()) {
			// for designer
			DisplayUtils2.initDensity(context);
		}
		mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setStrokeWidth(DisplayUtils2.dpToPx(3.0F));
		mLinePaint.setColor(ColorMath.themeAttrColor(context, androidx.appcompat.R.attr.colorAccent, 0xFF009688));
		// The copy keeps color, anti-aliasing and stroke width, so a filled marker spreads half a
		// stroke past mRadius, matching the outlined one.
		mFillPaint = new Paint(mLinePaint);
		mFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mRadius = DisplayUtils2.dpToPx(6.0F);
		mState = 0;
	}

	public final void setState(int state) {
		mState = state;
		invalidate();
	}

	/** The section header's timeline shape (setState): 0x200 line below, 0x300 lines above and below, | 3 outlined circle. */
	public final void setStyle(int style) {
		setState(style);
	}

	/** The row's timeline shape flags (setState). */
	public final void setFlags(int flags) {
		setState(flags);
	}
}
