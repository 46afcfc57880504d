/*
 * Draws a horizontally scrollable time chart whose content comes from a list of ChartRenderer
 * layers, with a time axis drawn by a replaceable scale object and a vertical cursor marking the
 * selected time. addLayer and reset change the layers and set dirty. onLayout then merges the
 * layers' time bounds, pads them and places the viewport through setViewStart, which every scroll
 * path (drag, tap, scrollTo) also uses. timeToX, xToTime and pixelsToDuration convert between
 * milliseconds and pixels using scale.anchorTime, scale.scale and the margins from
 * updateMargins. Cursor and layer changes post delayed tasks on the shared AppGlobals scheduler,
 * which reset and detach cancel.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.google.android.material.resources.MaterialAttributes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EdgeEffect;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AppGlobals;
import unnamed.AppUsageSettings;
import unnamed.ChartRenderer;
import unnamed.ChartLayer;
import unnamed.ChartRenderer2;
import unnamed.ChartViewHolder;
import unnamed.ChartViewRefresh;
import unnamed.CalendarScale;
import unnamed.ColorMath;
import unnamed.CustomScale;
import unnamed.DragListener;
import unnamed.DateUtil;
import unnamed.DayAxisRenderer;
import unnamed.DisplayUtils2;
import unnamed.GestureListener;
import unnamed.HandlerScheduler;
import unnamed.ObjectUtils;
import unnamed.ThemeAttrs;

public class ChartView extends View {

	public static final int NONE = 0;
	public Paint linePaint, axisPaint, labelPaint, cursorPaint, secLabelPaint, gridPaint;
	public ChartRenderer2 scale;
	public float strokeWidth, spacing, bottomPadding, unit;
	/**
	 * Visible time window in milliseconds; after setViewStart, viewEnd - viewStart always equals
	 * the plot width converted by pixelsToDuration.
	 */
	public long viewStart, viewEnd;
	public float leftMargin, rightMargin, topMargin, bottomOffset;
	/** The plot's left and top edges (leftMargin / topMargin) under the names the mini-chart layers read. */
	public float plotLeft, plotTop;
	/** The axis label paint (labelPaint) under the name the mini-chart layers read. */
	public Paint axisTextPaint;
	public boolean mHasLeftLabels, mHasRightLabels;
	public StringBuilder mBuilder;
	/**
	 * Selected time in milliseconds; 0 means none yet, which onLayout treats as "place the
	 * viewport at the end of the data".
	 */
	public long cursorTime;
	public boolean showCursor = true;
	public float extraTop = 0;
	public boolean isDragging;
	/**
	 * Unpadded union of the layers' time bounds, set in onLayout; Long.MAX_VALUE and
	 * Long.MIN_VALUE mean no data.
	 */
	public long mRangeStart, mRangeEnd;
	/**
	 * The same bounds widened by half a viewport on each side in onLayout, so a centered cursor
	 * can reach the first and last sample; setViewStart clamps the viewport against these.
	 */
	public long mDataEnd, mDataStart;
	// true: the cursor sits in the middle of the viewport, false: near its right edge
	public boolean isRightAligned = true;

	/**
	 * mDownX and mDownOffset are captured on ACTION_DOWN, mLastX follows each move, and
	 * mScrollDelta is how many pixels mRangeStart has shifted on screen since the down event, used
	 * to tell taps from drags.
	 */
	public float mLastX, mScrollDelta, mDownX, mDownOffset;
	public int mTouchSlop;
	public boolean mIsTap;

	public int mViewWidth, mViewHeight;

	public final ArrayList<ChartRenderer> mLayers = new ArrayList<ChartRenderer>(2);
	/** Layers of the ChartLayer kind (CurveLayer, BarLayer) seen by a CurveLayer when it scales to the labelled layer. */
	public final ArrayList<ChartLayer> layers = new ArrayList<ChartLayer>(2);
	public boolean isReversed = false;
	/**
	 * dirty makes onLayout recompute bounds and viewport even when the size is unchanged;
	 * readOnly disables touch handling and the cursor line.
	 */
	public boolean dirty, readOnly;
	public GestureListener listener;
	/** Told the time under the cursor once it rests (the chart fragments' TaskDispatcher kinds 2, 8, 22). */
	public DragListener dragListener;
	public StaticLayout mText;
	public TextPaint mTextPaint;
	public String emptyText;
	public Rect mTextRect;
	/**
	 * With mUseLimit set and mIsLocked false, data older than one day before mDataEnd is dimmed in
	 * onDraw and reported as emptyText by describeAt.
	 */
	public boolean mUseLimit, mIsLocked;

	public ChartView(Context context) {
		super(context);
		initViews();
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Both tasks go through the shared scheduler; every poster removes the pending copy first, so
	 * repeated calls only push the run time later.
	 */
	public final ChartViewRefresh mUpdateTask = new ChartViewRefresh(this, (byte) 0);
	public final ChartViewRefresh mLayoutTask = new ChartViewRefresh(this, (byte) 1);

	@Override
	public final void onDetachedFromWindow() {
		final HandlerScheduler h = AppGlobals.scheduler;
		h.remove(mUpdateTask);
		h.remove(mLayoutTask);
		for (ChartRenderer l : mLayers) {
			l.onDataChanged();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Builds the paints from theme colors, resolves dp and sp sizes, and puts the time fields into
	 * their "no data" state; settings and lock state are read only outside the layout editor.
	 */
	public final void initViews() {
        final Context context = getContext();
        final boolean darkTheme = !MaterialAttributes.resolveBoolean(context, androidx.appcompat.R.attr.isLightTheme, true);
        if (isInEditMode()) {
            DisplayUtils2.initDensity(context);
        }

		final ViewConfiguration config = ViewConfiguration.get(getContext());
		mTouchSlop = config.getScaledTouchSlop();

		mLeftEdge = new EdgeEffect(context);
		mRightEdge = new EdgeEffect(context);

		spacing = DisplayUtils2.dpToPx(2);
		strokeWidth = DisplayUtils2.dpToPx(2);
		unit = DisplayUtils2.dpToPx(4);
		bottomPadding = unit * 1.6f;

		linePaint = new Paint();
		linePaint.setColor(context.getColor(darkTheme ? R.color.dark_chart_line : R.color.light_chart_line));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(strokeWidth);

		axisPaint = new Paint(linePaint);
		if (!isInEditMode()) {
			axisPaint.setColor(ColorMath.getBackgroundColor(context));
		}

		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(context.getColor(darkTheme ? R.color.dark_chart_text_primary : R.color.light_chart_text_primary));
		labelPaint.setTextSize(DisplayUtils2.spToPx(9));
		axisTextPaint = labelPaint;

		secLabelPaint = new Paint(labelPaint);
		if (!isInEditMode()) {
			final boolean sys = AppUsageSettings.isSysColorsEnabled();
			final int col = darkTheme ? (sys ? R.color.dark_chart_text_secondary_sys : R.color.dark_chart_text_secondary) :
				(sys ? R.color.light_chart_text_secondary_sys : R.color.light_chart_text_secondary);
			secLabelPaint.setColor(context.getColor(col));
		}

		scale = new DayAxisRenderer(this, false);

		gridPaint = new Paint();
		gridPaint.setColor(context.getColor(darkTheme ? R.color.dark_chart_grid : R.color.light_chart_grid));
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(DisplayUtils2.dpToPx(1));

		cursorPaint = new Paint();
		cursorPaint.setColor(context.getColor(darkTheme ? R.color.chart_vline_dark : R.color.chart_vline_light));
		cursorPaint.setStyle(Paint.Style.STROKE);
		cursorPaint.setStrokeWidth(DisplayUtils2.dpToPx(2));

		mBuilder = new StringBuilder(32);

		// Sentinels: any real bound compares below MAX_VALUE and above MIN_VALUE, so onLayout's
		// min and max merge works from these starting values.
		mDataStart = Long.MAX_VALUE;
		mDataEnd = Long.MIN_VALUE;
		mRangeStart = Long.MAX_VALUE;
		mRangeEnd = Long.MIN_VALUE;
		viewEnd = viewStart = cursorTime = 0;
		isDragging = false;
		{
			final HandlerScheduler h = AppGlobals.scheduler;
			h.remove(mUpdateTask);
			h.remove(mLayoutTask);
		}
		mViewWidth = mViewHeight = 0;
		// With no layers yet, every margin comes out as just the stroke width plus extraTop at
		// the top.
		updateMargins();

		if (!isInEditMode()) {
			mIsLocked = ObjectUtils.createDefault().isProUnlocked();
		}

		mTextPaint = new TextPaint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(DisplayUtils2.dpToPx(18));
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setShadowLayer(DisplayUtils2.dpToPx(2), DisplayUtils2.dpToPx(1),
				DisplayUtils2.dpToPx(1), Color.BLACK);

		emptyText = context.getString(R.string.noData);
		mTextRect = new Rect();
		// Measured once here; onDraw uses its height to offset the rotated empty-data text.
		mTextPaint.getTextBounds(emptyText, 0, emptyText.length(), mTextRect);
	}

	public final float getInnerWidth() {
		return mViewWidth - rightMargin;
	}

	public final float getBottomY() {
		return mViewHeight - bottomOffset;
	}

	/**
	 * Converts a pixel position to a time, truncated to whole seconds. For example, in day scale
	 * at 3 px per dp, 13 dp is 39 px, so x = leftMargin + 39 maps to viewStart + 86,400,000 ms.
	 */
	public final long xToTime(float x) {
		return (long) (((x - leftMargin) * scale.anchorTime / scale.scale + 0.5f) / 1000) * 1000 + viewStart;
	}

	/**
	 * Inverse of xToTime without rounding: time offset divided by anchorTime gives anchor units,
	 * multiplied by scale.scale pixels per unit.
	 */
	public final float timeToX(long t) {
		return (float) (t - viewStart) / scale.anchorTime * scale.scale + leftMargin;
	}

	/**
	 * Same conversion as xToTime without the margin and view-start offsets; results are whole
	 * seconds, so very small pixel moves can return 0.
	 */
	public final long pixelsToDuration(float pixels) {
		return (long) ((pixels / scale.scale * scale.anchorTime + 0.5f) / 1000) * 1000;
	}

	/**
	 * Moves the viewport to start, clamps it inside the padded data bounds, repositions the
	 * cursor, pushes the new range to every layer and schedules a redraw. Returns true when
	 * clamping changed the requested start, which handleDrag uses to show edge glow.
	 */
	public final boolean setViewStart(long start) {
		final long viewportDuration = pixelsToDuration(getPlotWidth());
		final long oldCursor = cursorTime;

		viewStart = start;
		viewEnd = start + viewportDuration;

		boolean result;

		// Example with a 7-day viewport and padded data from day 0 to day 30: start day -2 snaps
		// to day 0; start day 28 would end at 35, so the end becomes 30 and the start 23. If the
		// data spans only 5 days, any start other than mDataStart snaps to it.
		if (mDataEnd - mDataStart >= viewportDuration) {
			result = start < mDataStart;
			if (result) {
				start = viewStart = mDataStart;
				viewEnd = viewStart + viewportDuration;
			}

			if (viewEnd > mDataEnd) {
				result = true;
				viewEnd = mDataEnd;
				start = viewStart = mDataEnd - viewportDuration;
			}
		}
		else if (start != mDataStart) {
			result = true;
			start = viewStart = mDataStart;
			viewEnd = viewStart + viewportDuration;
		}
		else {
			result = false;
		}

		// The cursor is derived from the viewport, not kept on its own: it sits at the center,
		// rounded up, or 12 dp before the right edge.
		if (isRightAligned) {
			cursorTime = start + (viewportDuration + 1) / 2;
		}
		else {
			cursorTime = viewEnd - pixelsToDuration(DisplayUtils2.dpToPxInt(12));
		}

		for (ChartRenderer l: mLayers) {
			l.setRange(viewStart, viewEnd);
		}

		// Debounced: the update task runs 300 ms after the last cursor change, so a drag triggers
		// it only once it settles.
		if (cursorTime != oldCursor) {
			final HandlerScheduler h = AppGlobals.scheduler;
			h.remove(mUpdateTask);
			h.postDelayed(mUpdateTask, 300);
		}

		postInvalidateOnAnimation();
		return result;
	}


	/** The plot's right edge (getInnerWidth), as the mini-chart layers name it. */
	public final float getChartWidth() {
		return getInnerWidth();
	}

	public final float getPlotRight() {
		return getInnerWidth();
	}

	/** The plot's bottom edge (getBottomY), as the mini-chart layers name it. */
	public final float getChartHeight() {
		return getBottomY();
	}

	public final float getPlotBottom() {
		return getBottomY();
	}

	/** The plot's height (getPlotHeight), as the mini-chart layers name it. */
	public final float getContentHeight() {
		return getPlotHeight();
	}

	public final float getPlotHeight() {
		return Math.max(0, getBottomY() - topMargin);
	}

	public final float getPlotWidth() {
		return Math.max(0, getInnerWidth() - leftMargin);
	}

	public EdgeEffect mLeftEdge, mRightEdge;

	@Override
	public final void onDraw(Canvas canvas) {
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		if (!(getPlotWidth() != 0 && getPlotHeight() != 0)) return;
		ChartRenderer layer;

		for (int i = 0, size = mLayers.size(); i < size; ++i) {
			layer = mLayers.get(i);
			layer.drawOverlay(canvas);
		}

		for (int i = 0, size = mLayers.size(); i < size; ++i) {
			layer = mLayers.get(i);
			layer.draw(canvas);
		}

		if (showCursor && !readOnly) {
			final float x = timeToX(cursorTime);
			canvas.drawLine(x, topMargin, x, getBottomY(), cursorPaint);
		}

		final float extraCap = strokeWidth / 2;
		final float left = leftMargin - (mHasLeftLabels ? extraCap : 0);
		final float right = getWidth() - rightMargin + (mHasRightLabels ? extraCap : 0);
		final float top = topMargin;
		final float bottom = getHeight() - this.bottomOffset + extraCap;

		for (int i = 0, size = mLayers.size(); i < size; ++i) {
			layer = mLayers.get(i);
			layer.drawBar(canvas, left, top, right, bottom);
		}


		// Time labels are drawn only when the bottom offset holds more than the stroke, which
		// requires a layer to report label height in updateMargins.
		if (!(this.bottomOffset < strokeWidth)) {
			long start = DateUtil.startOfDay(viewStart);
			// Moves the first tick forward by one anchorTime when the day start falls before the
			// viewport, so the first tick lies inside it.
			if (start < viewStart) {
				start += scale.anchorTime;
			}
			final long end;
			final Calendar c = DateUtil.getCalendarInstance();
			c.setTimeInMillis(start);
			final float x = timeToX(start);
			scale.drawOverlay(canvas, c, getBottomY(), start, end = viewEnd, mRangeStart, mRangeEnd, bottomPadding);
		}

		canvas.drawLine(left - strokeWidth / 2, bottom, right, bottom, linePaint);
		if (mHasLeftLabels) {
			canvas.drawLine(left, top, left, bottom, linePaint);
		}
		if (mHasRightLabels) {
			canvas.drawLine(right, top, right, bottom, linePaint);
		}



		if (!(this.bottomOffset < strokeWidth)) {
			labelPaint.setTextAlign(Paint.Align.CENTER);
			secLabelPaint.setTextAlign(Paint.Align.CENTER);
			final float start = getHeight() - bottomPadding + spacing;
			long firstDayStart = DateUtil.startOfDay(viewStart);
			if (firstDayStart < viewStart) {
				firstDayStart += scale.anchorTime;
			}

			final long end;
			final float x = timeToX(firstDayStart);
			final Calendar c = DateUtil.getCalendarInstance();
			c.setTimeInMillis(firstDayStart);
			scale.drawDayGrid(canvas, c, start, firstDayStart, end = viewEnd, mRangeStart, mRangeEnd);

			labelPaint.setTextAlign(Paint.Align.LEFT);
			for (int i = 0, size = mLayers.size(); i < size; ++i) {
				layer = mLayers.get(i);
				if (layer.isSimple()) {
					layer.drawPercentLabels(canvas);
				}
			}

			// Simple layers put left-aligned labels in the left margin and special layers
			// right-aligned labels in the right margin, matching the widths reserved by
			// updateMargins.
			labelPaint.setTextAlign(Paint.Align.RIGHT);
			for (int i = 0, size = mLayers.size(); i < size; ++i) {
				layer = mLayers.get(i);
				if (layer.isSpecial()) {
					layer.drawPercentLabels(canvas);
				}
			}
		}

		boolean invalidate = false;
		if (true) {
			// EdgeEffect draws its glow along the top of its bounds, so the canvas is rotated 270
			// or 90 degrees to put it along the left or right plot edge, and width and height are
			// swapped in setSize.
			if (!mLeftEdge.isFinished()) {
				final int restoreCount = canvas.save();
				final float width = getPlotWidth();
				final float height = getPlotHeight();
				canvas.rotate(270);
				canvas.translate(-height - topMargin, leftMargin);
				mLeftEdge.setSize((int) height, (int) width);
				if (mLeftEdge.draw(canvas)) {
					invalidate = true;
				}
				canvas.restoreToCount(restoreCount);
			}
			if (!mRightEdge.isFinished()) {
				final int restoreCount = canvas.save();
				final float width = getPlotWidth();
				final float height = getPlotHeight();
				canvas.rotate(90);
				canvas.translate(topMargin, -width - leftMargin);
				mRightEdge.setSize((int) height, (int) width);
				if (mRightEdge.draw(canvas)) {
					invalidate = true;
				}
				canvas.restoreToCount(restoreCount);
			}
			// Keeps redrawing on animation frames while either glow still reports that it is
			// animating.
			if (invalidate) {
				postInvalidateOnAnimation();
			}

			if (mUseLimit && !mIsLocked) {
				// Dims from the later of data start and view start up to one day before mDataEnd,
				// clipped to the plot area, with 50% transparent black; the empty-data text is
				// laid out rotated 90 degrees inside it.
				final long disabledRangeEnd = mDataEnd - 24 * 60 * 60 * 1000;
				long start = mDataStart;

				if (start < viewStart) {
					start = viewStart;
				}
				long end = viewEnd;
				if (disabledRangeEnd < end) {
					end = disabledRangeEnd;
				}

				if (start < end) {
					final float clipTop = topMargin;
					final float clipBottom = getBottomY();
					final float x0 = timeToX(start);
					final float x1 = timeToX(end);
					final int restoreCount = canvas.save();
					canvas.clipRect(x0, clipTop, x1, clipBottom);
					canvas.drawColor(0x80000000);
					if (mText != null) {
						final int width = getWidth();
						canvas.translate(width, 0);
						canvas.rotate(90);
						canvas.translate(0, (getInnerWidth() - x1 + width) / 2 - mTextRect.height());
						mText.draw(canvas);
					}
					canvas.restoreToCount(restoreCount);
				}
			}
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (readOnly) {
			return super.onTouchEvent(event);
		}

		if (event.getPointerCount() != 1) {
			return super.onTouchEvent(event);
		}

		final int action = event.getActionMasked();
		final float x = event.getX();
		final long duration = event.getEventTime() - event.getDownTime();
		boolean invalidate = false;
		boolean result = false;

		if (action == MotionEvent.ACTION_DOWN) {
			mDownX = x;
			mIsTap = true;
			mDownOffset = timeToX(mRangeStart);
			isDragging = true;
			result = true;
			mLastX = x;
			for (ChartRenderer l : mLayers) {
				l.onAttach();
			}
			if (listener != null) {
				listener.onDown();
			}
		}
		else if (action == MotionEvent.ACTION_MOVE) {
			if (isDragging) {
				result = true;
				invalidate = handleDrag(x);

				if (Math.abs(mScrollDelta) > mTouchSlop) {
					mIsTap = false;
				}

				if (listener != null) {
					listener.onDrag();
				}
			}
		}
		else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
			if (isDragging) {
				
				isDragging = false;
				result = true;
				invalidate = true;
				handleDrag(x);
				if (Math.abs(mScrollDelta) > mTouchSlop) {
					mIsTap = false;
				}
				// A gesture stops counting as a tap once it lasts longer than 1.5 times the system
				// tap timeout, moves beyond touch slop or is cancelled.
				if (duration > ViewConfiguration.getTapTimeout() * 3L / 2L) {
					mIsTap = false;
				}
				if (action == MotionEvent.ACTION_CANCEL) {
					mIsTap = false;
				}
				mScrollDelta = 0;
				mLeftEdge.onRelease();
				mRightEdge.onRelease();
				for (ChartRenderer l : mLayers) {
					l.onDetach();
				}
				if (listener != null) {
					listener.onUp();
				}
			}
		}

		if (invalidate) {
			postInvalidateOnAnimation();
		}

		// xToTime is evaluated against the viewport as it stands after the final handleDrag, and
		// scrollTo then shifts the viewport so the cursor lands on that time.
		if (result && action == MotionEvent.ACTION_UP && mIsTap) {
			mIsTap = false;
			scrollTo(xToTime(mDownX));
		}

		if (result) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Scrolls by the finger's movement since the last event: moving left gives a positive duration
	 * and shows later times. When setViewStart reports clamping, edge glow is pulled in proportion
	 * to the total drag distance over the plot width. Returns whether a redraw is needed for the
	 * glow.
	 */
	public final boolean handleDrag(float x) {
		boolean invalidate = false;
		final float diff = x - mDownX;
		final float absDiff = Math.abs(diff);

		final long dxTime = pixelsToDuration(mLastX - x);
		if (dxTime != 0 && setViewStart(viewStart + dxTime)) {
			float pullDistance = absDiff / getPlotWidth();
			if (diff < 0) {
				mRightEdge.onPull(pullDistance);
				if (!mRightEdge.isFinished()) {
					mRightEdge.onRelease();
				}
			}
			else {
				mLeftEdge.onPull(pullDistance);
				if (!mLeftEdge.isFinished()) {
					mLeftEdge.onRelease();
				}
			}

			if (!mLeftEdge.isFinished() || !mRightEdge.isFinished()) {
				invalidate = true;
			}
		}

		// Measured from mRangeStart's screen position rather than the finger, so a drag that is
		// fully clamped at an edge still counts as a tap if its content did not move.
		mScrollDelta = mDownOffset - timeToX(mRangeStart);
		mLastX = x;
		return invalidate;
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		final ArrayList<ChartRenderer> layers = mLayers;
		if (layers.isEmpty()) {
			dirty = true;
			return;
		}

		if (!changed && !dirty) {
			return;
		}
		final int width = right - left;
		final int height = bottom - top;
		if (dirty || mViewWidth != width || mViewHeight != height) {
			dirty = false;
		}
		else {
			return;
		}

		mViewWidth = width;
		mViewHeight = height;

		for (int i = 0, size = layers.size(); i < size; ++i) {
			layers.get(i).onReset();
		}

		if (!layers.isEmpty()) {
			ChartRenderer layer;
			final long[] bounds = new long[2];

			mDataStart = Long.MAX_VALUE;
			mDataEnd = Long.MIN_VALUE;

			for (int i = 0, size = layers.size(); i < size; ++i) {
				layer = layers.get(i);
				if (layer.getTimeBounds(bounds)) {
					if (mDataStart > bounds[0]) {
						mDataStart = bounds[0];
					}
					if (mDataEnd < bounds[1]) {
						mDataEnd = bounds[1];
					}
				}
			}

			mRangeStart = mDataStart;
			mRangeEnd = mDataEnd;

			// Example: raw data from day 10 to day 40 and a 7-day viewport give extra =
			// 302,400,000 ms, so the padded bounds are day 6.5 to 43.5. With isRightAligned and no
			// cursor, start is 36.5, and setViewStart then puts the cursor at 36.5 + 3.5 = day 40,
			// the last sample.
			final long extra = (pixelsToDuration(getPlotWidth()) + 1) / 2;
			mDataStart -= extra;
			mDataEnd += extra;
		}

		final long viewportDuration = pixelsToDuration(getPlotWidth());

		final long start;
		if (isRightAligned) {
			if (cursorTime == 0) {
				start = mDataEnd - viewportDuration;
			}
			else {
				// Keeps an existing cursor centered so a resize does not move the selected time.
				start = cursorTime - viewportDuration / 2;
			}
		}
		else {
			final long margin = pixelsToDuration(DisplayUtils2.dpToPxInt(12));
			if (cursorTime == 0) {
				start = margin + (mDataEnd - viewportDuration);
			}
			else {
				start = margin + (cursorTime - viewportDuration);
			}
		}
		setViewStart(start);
		
		final HandlerScheduler h = AppGlobals.scheduler;
		h.remove(mUpdateTask);
		h.postDelayed(mUpdateTask, 300);

		// The empty-data text is wrapped to the view height because onDraw draws it rotated 90
		// degrees.
		mText = new StaticLayout(emptyText, mTextPaint, mViewHeight,
				Layout.Alignment.ALIGN_CENTER, 1, 0, false);
	}

	/**
	 * Sizes the margins from the layers' label bounds: left from the widest simple layer, right
	 * from the widest special layer, bottom from the tallest label. For example, a 30 px label
	 * with 6 px spacing and a 6 px stroke gives a 42 px margin. The stroke width is always added.
	 */
	public final void updateMargins() {
		float width, height;
		final Rect rect = new Rect();

		mHasLeftLabels = false;
		mHasRightLabels = false;

		float leftSize = 0;
		float rightSize = 0;
		float bottomSize = 0;

		for (ChartRenderer l : mLayers) {
			l.getVerticalBounds(rect);
			width = rect.width();
			height = rect.height();

			if (l.isSimple()) {
				if (leftSize < width) {
					leftSize = width;
				}
				mHasLeftLabels = true;
			}
			if (l.isSpecial()) {
				if (rightSize < width) {
					rightSize = width;
				}
				mHasRightLabels = true;
			}

			if (bottomSize < height) {
				bottomSize = height;
			}
		}

		if (rightSize != 0) {
			rightSize += spacing;
		}
		if (leftSize != 0) {
			leftSize += spacing;
		}
		if (bottomSize != 0) {
			bottomSize += bottomPadding + spacing;
		}
		leftMargin = leftSize + 0 + strokeWidth + 0;
		rightMargin = rightSize + 0 + strokeWidth + 0;

		topMargin = extraTop + strokeWidth;
		bottomOffset = bottomSize + 0 + strokeWidth + 0;
		plotLeft = leftMargin;
		plotTop = topMargin;
	}

	public void drawText(long t, Canvas canvas, String text, float x, float y, Paint paint) {
		canvas.drawText(text, x, y, paint);
	}

	/**
	 * Drops all layers, returns the time fields to their sentinels, cancels pending tasks and sets
	 * dirty so the next onLayout after addLayer rebuilds everything.
	 */
	public final void reset() {
		mLayers.clear();
		mDataStart = Long.MAX_VALUE;
		mDataEnd = Long.MIN_VALUE;
		mRangeStart = Long.MAX_VALUE;
		mRangeEnd = Long.MIN_VALUE;
		viewEnd = viewStart = cursorTime = 0;
		isDragging = false;
		{
			final HandlerScheduler h = AppGlobals.scheduler;
			h.remove(mUpdateTask);
			h.remove(mLayoutTask);
		}
		dirty = true;
	}

	/**
	 * Shifts the viewport by the cursor's distance to pos; because setViewStart derives the cursor
	 * from the viewport, it lands on pos unless clamping intervenes.
	 */
	public final void scrollTo(final long pos) {
		final long dx = pos - cursorTime;
		if (dx == 0) {
			return;
		}
		if (dx != 0) {
			setViewStart(viewStart + dx);
		}
	}

	/**
	 * Gives the layer its back-reference to this chart before notifying it, reserves label space
	 * at once, and posts the layout task after 100 ms, so several addLayer calls in a row lead to
	 * one run.
	 */
	/**
	 * Shows a usage request (UsageLoaderCallbacks): one bar per day of its per-day durations (keys
	 * are day keys), the average of the days with data as a line (BucketBarRenderer), and its limit
	 * as another.
	 */
	public final void loadData(unnamed.LoadRequest request) {
		final java.util.ArrayList<unnamed.ChartPoint> points = new java.util.ArrayList<>();
		final unnamed.LongSparseMap days = request.usage != null ? request.usage.durationByDay : null;
		if (days != null) {
			for (int i = 0; i < days.size2(); i++) {
				final Object value = days.valueAt(i);
				if (value instanceof Number) {
					points.add(new unnamed.ChartPoint(unnamed.DateUtil.fromDayKey(days.keyAt(i)), ((Number) value).longValue()));
				}
			}
		}
		final unnamed.BucketBarRenderer renderer = new unnamed.BucketBarRenderer(getContext(), new unnamed.AverageStats(points));
		renderer.limit = request.limit;
		setRenderer(renderer);
		invalidate();
	}

	/**
	 * Installs one more layer (addLayer): the mini charts and loaders reset the chart, then install
	 * each of their layers through it (the usage bars' durations, then their counts).
	 */
	public final void setRenderer(ChartRenderer l) {
		addLayer(l);
	}

	/** Replaces the chart's layers by this one renderer, for the pages that redraw new data without a reset. */
	public final void replaceRenderer(ChartRenderer l) {
		for (ChartRenderer old : mLayers) {
			old.onDetach();
		}
		mLayers.clear();
		addLayer(l);
	}

	/** reset under the name the sleep chart page uses before adding its layers (MultiCaseLambda2 kind 7). */
	public final void clearData() {
		reset();
	}

	/** addLayer under the name the sleep chart page uses (MultiCaseLambda2 kind 7). */
	public final void addSeries(ChartRenderer l) {
		addLayer(l);
	}

	public final void addLayer(ChartRenderer l) {
		l.chart = this;
		mLayers.add(l);
		l.measureSample();
		updateMargins();
		dirty = true;

		final HandlerScheduler h = AppGlobals.scheduler;
		h.remove(mLayoutTask);
		h.postDelayed(mLayoutTask, 100);
	}

	/**
	 * True once data exists and the viewport starts no later than x pixels' worth of time after
	 * the first unpadded sample.
	 */
	public final boolean hasDataUntil(float x) {
		return mRangeStart != Long.MAX_VALUE && viewStart <= mRangeStart + pixelsToDuration(x);
	}

	/** scrollTo and describeAt under the names the chart listeners call (scrollToTime, formatValues, formatTime). */
	public final void scrollToTime(long pos) {
		scrollTo(pos);
	}

	public final String formatValues(long t, boolean withTabs) {
		return describeAt(t, withTabs);
	}

	public final String formatTime(long t, boolean withTabs) {
		return describeAt(t, withTabs);
	}

	/**
	 * Builds one label from every layer for time t, reusing mBuilder, so the returned string must
	 * be used before the next call. Layers run in reverse order unless isReversed, with optional
	 * tabs between entries; times inside the limited region return emptyText.
	 */
	public final String describeAt(long t, boolean withTabs) {
		if (mUseLimit && !mIsLocked &&
				t < mDataEnd - 24 * 60 * 60 * 1000) {
			return emptyText;
		}
		mBuilder.setLength(0);
		final int size = mLayers.size();
		if (isReversed) {
			for (int i = 0; i < size; ++i) {
				if (withTabs && i != 0) {
					mBuilder.append('\t');
				}
				mLayers.get(i).appendLabel(t, mBuilder);
			}
		}
		else {
			for (int i = size - 1; i >= 0; --i) {
				if (withTabs && i != size - 1) {
					mBuilder.append('\t');
				}
				mLayers.get(i).appendLabel(t, mBuilder);
			}
		}
		return mBuilder.toString();
	}

	/**
	 * True only after a layout has run with a non-zero size and no pending dirty flag.
	 */
	public final boolean isChartLaidOut() {
		return mViewWidth != 0 && mViewHeight != 0 && !dirty;
	}

	/**
	 * Chooses the chart's time scale for a display mode; the chart views that have modes (the mini
	 * charts) override it, a plain chart keeps the scale it was given.
	 */
	public void setMode(int mode) {
	}

	/**
	 * One day maps to 13 dp, for example 39 px at 3 px per dp. The scale setters only swap scale
	 * and redraw; the viewport times are recomputed at the next setViewStart.
	 */
	public final void setDayScale() {
		final ChartRenderer2 scale = new ChartViewHolder(this);
		scale.anchorTime = 24 * 60 * 60 * 1000;
		scale.scale = DisplayUtils2.dpToPx(13);
		this.scale = scale;
		invalidate();
	}

	public final void setCustomScale(boolean lowMem) {
		scale = new CustomScale(this, lowMem ? 14 : 32, lowMem);
		invalidate();
	}

	public final void setWeekScale() {
		scale = new CalendarScale(this, false, (byte) 0);
		invalidate();
	}

	public final void setMonthScale() {
		scale = new CalendarScale(this, false, (byte) 1);
		invalidate();
	}

	public final void setHourScale() {
		scale = new DayAxisRenderer(this, true);
		invalidate();
	}
	/** The label of all layers at time t (describeAt), under the name the chart fragments' listener uses. */
	public final String labelAt(long t, boolean withTabs) {
		return describeAt(t, withTabs);
	}

	/** Moves the cursor onto time t (scrollTo), as a restored cursor is shown again. */
	public final void highlight(long t) {
		scrollTo(t);
	}

	/** reset under the name ChartFrg clears the chart with before choosing its mode; tells an OnChartListener. */
	public final void clear() {
		reset();
		if (listener instanceof OnChartListener) {
			((OnChartListener) listener).onCleared();
		}
	}

	/** ChartFrg's mode for daily buckets (chart type 0): one day per step, as UsageTimeBarChartFrg's day mode. */
	public final void setDefaultMode() {
		scale = new DayAxisRenderer(this, false);
		invalidate();
	}

	/** ChartFrg's mode for weekly buckets (chart type 1): the week axis (CalendarScale kind 0). */
	public static final class PeriodMode extends CalendarScale {
		public PeriodMode(ChartView chartView, boolean compact) {
			super(chartView, compact, (byte) 0);
		}
	}

	/** ChartFrg's mode for monthly buckets (chart type 2): the month axis (CalendarScale kind 1). */
	public static final class RangeMode extends CalendarScale {
		public RangeMode(ChartView chartView, boolean compact) {
			super(chartView, compact, (byte) 1);
		}
	}

	/**
	 * ChartFrg's chart listener: the touch as drag start and end, the cursor coming to rest as the
	 * selected position (a time), and clear() as onCleared.
	 */
	public interface OnChartListener extends GestureListener {
		void onDragStart();

		void onDragEnd();

		void onPositionSelected(long x);

		void onCleared();

		@Override
		default void onCursorMoved(long time) {
			onPositionSelected(time);
		}

		@Override
		default void onDown() {
			onDragStart();
		}

		@Override
		default void onUp() {
			onDragEnd();
		}
	}
}
