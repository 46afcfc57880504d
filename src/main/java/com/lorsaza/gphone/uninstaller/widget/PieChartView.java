/*
 * Draws a donut chart of slices whose fractions and colours come from chartData; one slice can be
 * selected by touch. loadSlices copies the fractions and colours into three parallel lists the
 * first time it is needed, and both onDraw and onTouchEvent call it first. onMeasure fixes a
 * square size, the centre, and the outer and inner rectangles that drawing uses, so it has to run
 * before the first draw. A touch is mapped to a slice through indexAt, updates selectedIndex and,
 * when labelHolder is set, passes the choice to the usage model and its listener.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;

import java.util.ArrayList;

import unnamed.CountFormatter;
import unnamed.ColorMath;
import unnamed.DisplayUtils2;
import com.google.android.material.resources.MaterialAttributes;
import unnamed.MultiTypeHolder;
import unnamed.ThemeAttrs;
import unnamed.AppUtils2;
import unnamed.LegendHolder;
import unnamed.StorageUsage;

public final class PieChartView extends View {
	/**
	 * -1 means no slice is selected; the selected slice is drawn last, shifted outward and
	 * outlined in the accent colour.
	 */
	public int selectedIndex = -1;

	/**
	 * Parallel lists indexed by slice: a Float fraction of the full circle, an Integer fill colour
	 * and an Integer stroke colour, all filled by loadSlices.
	 */
	public ArrayList percentages = null;
	public ArrayList sliceColors = null;
	public ArrayList strokeColors = null;
	/**
	 * The selection at ACTION_DOWN, restored on cancel and compared on ACTION_UP to detect a tap
	 * on the same slice.
	 */
	public int pressedIndex;
	/**
	 * Set once the finger reaches a slice other than pressedIndex, which stops ACTION_UP from
	 * clearing the selection.
	 */
	public boolean moved;

	public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint strokePaint, selectedStrokePaint;

	public AppUtils2 chartData;
	public MultiTypeHolder labelHolder;
	/** The older copy of the chart panel's child holder (CategoryViewHolder) registers here; the chart reports through labelHolder. */
	public Object listener;

	public RectF outerRect;
	public RectF innerRect;
	public Path arcPath;			// dipakai untuk mode path
	public int measuredWidth, measuredHeight;
	public int centerX, centerY;
	public int explodeOffset;
	/**
	 * While true, onTouchEvent ignores every event.
	 */
	public boolean touchLocked = false;

	/**
	 * When true, slices are drawn as ring segments between outerRect and innerRect; when false,
	 * they are drawn as wedges meeting at the centre using drawArc.
	 */
	public boolean usePathRendering = true;

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(DisplayUtils2.dpToPx(.55f));
		selectedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedStrokePaint.setStyle(Paint.Style.STROKE);
		selectedStrokePaint.setStrokeWidth(DisplayUtils2.dpToPx(1.5f));
		selectedStrokePaint.setColor(ColorMath.getAccentColor(context));
	}

	@Override
	public final void onDraw (Canvas canvas) {
		super.onDraw(canvas);
		if (chartData == null) {
			return;
		}
		loadSlices();
		if (percentages == null) {
			return;
		}
		canvas.save();
		final int size = percentages.size();
		// A single slice is drawn as a full 360 degree ring and is never shifted, because
		// drawSlice shifts only when there is more than one slice.
		if (size == 1) {
			// Satu-satunya potongan: gambar penuh lalu stroke di atasnya
			drawSlice(canvas, 0f, 360f, (Integer) sliceColors.get(0), (Integer) strokeColors.get(0), selectedIndex == 0);
		} else {
			// Render normal: non-seleksi dulu
			float startAngle = 0f;
			// NaN marks that the selected slice has not been reached yet; drawing it after the
			// loop keeps its thicker outline on top of its neighbours.
			float selStart = Float.NaN, selSweep = Float.NaN;
			for (int i = 0; i < size; i++) {
				float sweep = (Float) percentages.get(i) * 360f;
				if (sweep > 360f) sweep %= 360f; // aman untuk 360 persis
				if (i != selectedIndex) {
					drawSlice(canvas, startAngle, sweep, (Integer) sliceColors.get(i), (Integer) strokeColors.get(i), false);
				} else {
					// simpan untuk digambar terakhir (di atas)
					selStart = startAngle;
					selSweep = sweep;
				}
				// Each slice starts where the previous one ended, so fractions 0.25 and 0.5 start
				// at 0 and 90 degrees.
				startAngle += sweep;
				startAngle %= 360f; // jaga kontinuitas sudut awal berikutnya
			}
			// Gambar seleksi terakhir agar selalu di atas
			if (!Float.isNaN(selStart)) {
				drawSlice(canvas, selStart, selSweep,
						(Integer) sliceColors.get(selectedIndex), (Integer) strokeColors.get(selectedIndex), true);
			}
		}
		canvas.restore();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// AT_MOST sizes are made negative so that the branches below can tell the two modes apart.
		final int h = heightMode == MeasureSpec.AT_MOST ? -heightSize : heightSize;
		final int w = widthMode == MeasureSpec.AT_MOST ? -widthSize : widthSize;
		final int prevWidth = measuredWidth, prevHeight = measuredHeight, prevCenterX = centerX, prevCenterY = centerY;

		int size;
		// The side is the smaller available size in every mode, so width AT_MOST 300 with height
		// EXACTLY 200 gives 200.
		if (w < 0 && h > 0) {
			size = Math.min(-w, h); // width AT_MOST
		} else if (w > 0 && h < 0) {
			size = Math.min(w, -h); // height AT_MOST
		} else if (w < 0 && h < 0) {
			size = Math.min(-w, -h); // keduanya AT_MOST
		} else {
			size = Math.min(w, h);
		}
		measuredWidth = measuredHeight = size;

		final int pieSize = size / 2;
		final int arcOffset = DisplayUtils2.dpToPxInt(8f);
		explodeOffset = DisplayUtils2.dpToPxInt(4f);
		// The view reports only the square side, so the centre is the middle of that square.
		centerX = size / 2;
		centerY = size / 2;
		if ((prevWidth != measuredWidth || prevHeight != measuredHeight
				|| prevCenterX != centerX || prevCenterY != centerY)) {
			// The outer radius leaves an 8dp margin inside half the side, which is larger than the
			// 4dp shift of the selected slice.
			final int end = pieSize - arcOffset;

			outerRect = new RectF(centerX - end, centerY - end, centerX + end, centerY + end);
			final float outerRadius = end;
			// The ring thickness is the radius divided by 25, kept between 4 and 16 and then
			// converted from dp, so a 200 px radius gives 8dp.
			final float innerSize = outerRadius - DisplayUtils2.dpToPx(Math.max(4f, Math.min(outerRadius / 25f, 16f)));
			innerRect = new RectF((float) centerX - innerSize, (float) centerY - innerSize, (float) centerX + innerSize, (float) centerY + innerSize);
			arcPath = new Path();

			if (labelHolder != null) {
				float contentWidth = measuredWidth / 4f;  // lebar efektif untuk teks
				float density = DisplayUtils2.density;
				// The label size is a quarter of the side expressed in dp, kept between 14 and 48;
				// a 400 px side at density 2 gives 50, which is cut to 48.
				float textSize = Math.max(14f, Math.min(48f, density != 1f ? contentWidth / density : contentWidth));
				TextView label = (TextView) labelHolder.third;
				label.setTextSize(textSize);
				if (!TextUtils.isEmpty(label.getText())) {
					CountFormatter.applyCount(label, false, true);
				}
			}
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (chartData == null) {
			return false;
		}
		if(touchLocked){
			return false;
		}
		loadSlices();

		// MIN_VALUE means this event changes nothing, while -1 means the selection is cleared.
		int candidate = Integer.MIN_VALUE;
		int action = event.getActionMasked();

		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				// The slice touched on down is selected at once, and the earlier selection is kept
				// in pressedIndex.
				pressedIndex = selectedIndex; // simpan state lama
				moved = false;

				candidate = indexAt(event.getX(), event.getY());

				break;
			}

			case MotionEvent.ACTION_MOVE: {
				candidate = indexAt(event.getX(), event.getY());
				if (!moved && candidate != pressedIndex) {
					moved = true;
				}

				break;
			}

			case MotionEvent.ACTION_UP: {
				candidate = indexAt(event.getX(), event.getY());

				// Tapping the slice that was already selected clears it. For example, with slice 2
				// selected, down leaves it at 2 and up turns it to -1; tapping a new slice selects
				// it on down, and up then matches it, so nothing changes.
				if (!moved && candidate == pressedIndex) {
					// ditekan tanpa drag → toggle off (pilih -1 bila sebelumnya sudah terpilih)
					candidate = -1;
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL: {
				// kembalikan ke state saat DOWN
				candidate = pressedIndex;
				break;
			}
		}

		// Only a real change redraws. The model and the listener are told only about a
		// non-negative index, so clearing the selection just redraws the chart.
		if (candidate != Integer.MIN_VALUE && candidate != selectedIndex) {
			selectedIndex = candidate;
			invalidate();
			if(labelHolder != null){
				MultiTypeHolder holder = (MultiTypeHolder) labelHolder.first;
				UsageLogCategoryViewFrg listener = (UsageLogCategoryViewFrg) holder.fourth;
				LegendHolder model = (LegendHolder) holder.third;
				if(candidate >= 0){
					model.recycler.scrollToPosition(candidate);
					if(model.selectedPosition != candidate){
						model.selectedPosition = candidate;
						model.observable.notifyChanged();
					}
					// When no item matches the index, updateUsage receives MIN_VALUE.
					int cat = Integer.MIN_VALUE;
					StorageUsage[] items = model.items;
					if (items != null) {
						if (candidate != -1 && candidate >= 0 && candidate < items.length) {
							cat = items[candidate].type;
						}
					}
					listener.updateUsage(cat);
					return true;
				}
			}
		}

		// untuk DOWN/MOVE, kita ingin dapat urutan event selanjutnya
		return true;
	}

	/**
	 * Mengembalikan indeks irisan berdasarkan posisi (x,y).
	 * Logika arah sama dengan drawSlice():
	 * - sudut dimulai dari -90° (atas), searah jarum jam.
	 * - memakai Math.atan2(dy, dx) lalu konversi rad→deg.
	 */
	public final int indexAt(float x, float y) {
		// percentages is read without a null check, so callers run loadSlices first.
		int size = percentages.size();
		if (size > 0) {
			// atan2 gives 0 at three o'clock; adding 90 degrees and wrapping moves 0 to the top,
			// so a point straight to the right becomes 0.25 of a turn and a point straight up
			// becomes 0.
			final float dx = x - centerX;
			final float dy = y - centerY;

			// sudut dinormalisasi ke 0..1 putaran
			double frac = (((float) (Math.atan2(dy, dx) / (2 * Math.PI) * 360.0) + 90f + 360f) % 360f
					- 0f + 360f) % 360f / 360f;

			// Each fraction is subtracted in drawing order until the rest reaches zero or below.
			// With fractions 0.25 and 0.75, frac 0.4 gives 0.15 and then -0.6, so the result is 1.
			// A point on a boundary goes to the earlier slice, and a point past the sum of the
			// fractions gives -1.
			for (int i = 0; i < size; i++) {
				frac -= (double) (Float) percentages.get(i);
				if (frac <= 0.0) return i;
			}
		}

		return -1;
	}

	public final void loadSlices() {
		// This runs only once: while percentages is set, later calls return at once, so new
		// chartData is read only after percentages is set back to null.
		if (percentages == null && chartData != null) {
			final AppUtils2 data = this.chartData;
			int size = data.getRowCount();
			data.getSpanCount();
			percentages = new ArrayList<>(size);
			sliceColors = new ArrayList<>(size);
			strokeColors = new ArrayList<>(size);
			int val;
			Context c = getContext();
			// Every slice uses the same stroke colour, chosen from the same theme flag that
			// CircleTwoProgressView reads.
			int strokeColor = c.getColor(MaterialAttributes.resolveBoolean(c, 2130969380, true)
					? R.color.App_PieChartStrokeL : R.color.App_PieChartStrokeD);
			for (int i = 0; i < size; i++) {
				percentages.add(data.getItemWeight(i));
				val = data.getColumnSpan(i);
				sliceColors.add(androidx.core.graphics.ColorUtils.setAlphaComponent(val, 255));
				strokeColors.add(strokeColor);
			}
		}
	}

	public final void drawArcShape(Canvas canvas, RectF oval, float start, float sweep, Paint paint) {
		if (usePathRendering) {
			// Pakai ulang path (reset dulu)
			final RectF inner = this.innerRect;
			final Path path = arcPath;

			path.reset();
			// arcTo cannot build a full ring, so two circles drawn in opposite directions make a
			// hole that the fill leaves empty.
			if (sweep == 360f) {
				// Ring penuh: gambar outer CW lalu inner CCW
				path.addCircle(oval.centerX(), oval.centerY(), oval.width() / 2f, Path.Direction.CW);
				path.addCircle(inner.centerX(), inner.centerY(), inner.width() / 2f, Path.Direction.CCW);
			} else {
				// Outer arc start→start+sweep, lalu inner kembali
				path.arcTo(oval, start, sweep, false);
				// The inner arc runs back from the outer arc's end, so close() joins the two arcs
				// into a single ring segment.
				path.arcTo(inner, start + sweep, -sweep, false);
			}
			path.close();
			canvas.drawPath(path, paint);
		} else {
			// Tanpa path: irisan dengan pusat
			canvas.drawArc(oval, start, sweep, true, paint);
		}
	}

	public final void drawSlice(Canvas canvas, float startAngle, float sweepAngle, int fillColorInt, int strokeColor, boolean selected) {
		if (selected) {
			fillColorInt = androidx.core.graphics.ColorUtils.setAlphaComponent(fillColorInt, 255);
		}
		fillPaint.setColor(fillColorInt);
		// Callers pass angles with 0 at the top; subtracting 90 turns them into canvas angles,
		// where 0 is three o'clock.
		float startRad = startAngle - 90f;

		if (selected) {
			// This save is matched by the restore after the selected outline is drawn.
			canvas.save();
			if (percentages.size() > 1) {
				// The slice shifts by explodeOffset along its middle direction; a slice starting
				// at -90 with a 90 degree sweep has a middle of 315, so it moves up and to the
				// right.
				float mid = (startRad + (sweepAngle / 2f) + 360f) % 360f;
				float dx = (float) Math.cos(Math.toRadians(mid));
				float dy = (float) Math.sin(Math.toRadians(mid));
				canvas.translate(dx * explodeOffset, dy * explodeOffset);
			}
		}

		// The fill is drawn before the outline so that the stroke stays visible on top.
		drawArcShape(canvas, outerRect, startRad, sweepAngle, fillPaint);

		if (selected) {
			// Seleksi: stroke lebih tebal dengan warna aksen
			drawArcShape(canvas, outerRect, startRad, sweepAngle, selectedStrokePaint);
			canvas.restore();
		} else {
			strokePaint.setColor(strokeColor);
			drawArcShape(canvas, outerRect, startRad, sweepAngle, strokePaint);
		}
	}
}
