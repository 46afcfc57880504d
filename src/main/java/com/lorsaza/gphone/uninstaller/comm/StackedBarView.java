/*
 * Draws a thin stacked bar of colored segments, horizontal or vertical, from values supplied by an
 * attached TypedHolder2. setDataSource links the source and calls updateBars. updateBars reuses
 * existing BarSegment objects by key and sets their target fraction and color. Once the view is
 * laid out, it gives each segment a target offset and calls startAnimations, which tweens current
 * values toward the targets. onDraw paints each segment as one thick line whose stroke width
 * onLayout sets to the bar thickness. Only one AnimatorSet runs at a time, and every rebuild or
 * detach cancels it first.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;

import unnamed.BarSegment;
import unnamed.DisplayUtils2;
import unnamed.LayoutChangeHandler;
import unnamed.OrientationAttrs;
import unnamed.StackedBarAnimListener;
import unnamed.TaggedComparator;
import unnamed.TypedHolder2;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import androidx.collection.LongSparseArray;
import androidx.collection.MutableLongSet;
import java.util.Collections;

public final class StackedBarView extends View {
    /**
     * The single running animation set; updateBars and onDetachedFromWindow cancel it before
     * replacing or dropping it, and it is null when nothing is animating.
     */
    public AnimatorSet currentAnimator;
    public TypedHolder2 dataSource;

    /**
     * Segments in drawing order, kept sorted by setBars; barMap holds the same segments by key so
     * updateBars can find the existing segment for an item id and animate from its current state
     * rather than from zero.
     */
    public final ArrayList<BarSegment> bars = new ArrayList<>();
    public final LongSparseArray<BarSegment> barMap;

    /**
     * Only 0 means horizontal; every other value is handled as vertical by the else branches
     * below.
     */
    public int orientation = ORIENTATION_HORIZONTAL;
    public static final int ORIENTATION_HORIZONTAL = 0;
    /** Class-init marker the decompiled code reads before a refresh (R8's $r8$clinit); no meaning of its own. */
    public static final int barCount = 0;

    public final Paint paint = new Paint();

    /**
     * View size cached by onLayout and read by onDraw and updateBars; both stay 0 until the first
     * layout.
     */
    public int width, height;

    public StackedBarView(Context context) {
        super(context);
        barMap = new LongSparseArray<>();
        // Initial stroke width only; onLayout replaces it with the bar's full thickness.
        paint.setStrokeWidth(DisplayUtils2.dpToPx(8f)); // always 8dp
        paint.setStyle(Paint.Style.STROKE);
    }

    public StackedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barMap = new LongSparseArray<>();
        paint.setStrokeWidth(DisplayUtils2.dpToPx(8f)); // always 8 dp
        paint.setStyle(Paint.Style.STROKE);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs,
                    OrientationAttrs.ORIENTATION_ATTRS);
            // Index 0 of the styled attributes is the orientation; without that value the bar
            // stays horizontal.
            orientation = a.getInt(0, ORIENTATION_HORIZONTAL);
            a.recycle();
        }
    }

    /**
     * Static so the source's back reference and the view's field change together: the previous
     * source's attachedView is cleared first so it no longer points here, then the new one is
     * linked and the bars are rebuilt, which empties them when the source is null.
     */
    public static void setDataSource(StackedBarView view, TypedHolder2 source) {
        TypedHolder2 old = view.dataSource;
        if (old != null) {
            old.attachedView = null;
        }
        view.dataSource = source;
        if (source != null) {
            source.attachedView = view;
        }
        view.updateBars();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // maxSize is the length along the bar and cy the center across it, so a horizontal 300x24
        // view draws each line at y 12 with up to 300 px of length.
        final int maxSize = orientation == ORIENTATION_HORIZONTAL ? width : height;
        final float cy = (orientation == ORIENTATION_HORIZONTAL ? height : width) / 2f;

        for (BarSegment bar : bars) {
            int color = bar.color;
            if (Color.alpha(color) == 0) {
                continue; // skip fully transparent colors
            }

            // fraction is a share of the full length, so 0.25 on a 300 px bar draws 75 px starting
            // at the segment's offset.
            float barLengthPx = maxSize * bar.fraction;
            if (barLengthPx <= 0) {
                continue;
            }

            paint.setColor(color);
            final float offset = bar.offset;
            if (orientation == ORIENTATION_HORIZONTAL) {
                canvas.drawLine(offset, cy, offset + barLengthPx, cy, paint);
            } else {
                canvas.drawLine(cy, offset, cy, offset + barLengthPx, paint);
            }
        }
    }

    @Override
    public final void onLayout(
            boolean changed,
            int left,
            int top,
            int right,
            int bottom) {

        final int oldLength = orientation == ORIENTATION_HORIZONTAL ? width : height;
        width = right - left;
        height = bottom - top;
        final int newLength = orientation == ORIENTATION_HORIZONTAL ? width : height;
        // Offsets are stored in pixels, so they follow the new length along the bar.
        if (oldLength > 0 && newLength != oldLength) {
            final float scale = (float) newLength / oldLength;
            for (BarSegment bar : bars) {
                bar.offset *= scale;
                bar.targetOffset *= scale;
            }
            if (currentAnimator != null) {
                currentAnimator.cancel();
                startAnimations(getContext());
            }
        }
        // The stroke fills the bar's thickness
        int thickness = orientation == ORIENTATION_HORIZONTAL ? height : width;
        paint.setStrokeWidth(thickness);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            int specHeight = heightMeasureSpec;
            // Any non-exact thickness spec, such as wrap_content or unspecified, becomes exactly 8
            // dp; an exact thickness from the layout is kept, and the length spec always passes
            // through unchanged.
            if (MeasureSpec.getMode(specHeight) != MeasureSpec.EXACTLY) {
                final int fixedHeight = DisplayUtils2.dpToPxInt(8f);
                specHeight = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, specHeight);
        } else {
            int specWidth = widthMeasureSpec;
            if (MeasureSpec.getMode(specWidth) != MeasureSpec.EXACTLY) {
                final int fixedWidth = DisplayUtils2.dpToPxInt(8f);
                specWidth = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY);
            }
            super.onMeasure(specWidth, heightMeasureSpec);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (currentAnimator != null) {
            // Cancelling stops update callbacks from changing segments of a view that is no longer
            // attached.
            currentAnimator.cancel();
        }
        currentAnimator = null;
        super.onDetachedFromWindow();
    }

    public final void startAnimations(Context ctx) {
        final ArrayList<Animator> animators = new ArrayList<>();
        for (BarSegment bar : this.bars) {
            float sf = bar.fraction;
            int sc = bar.color;
            float so = bar.offset;
            float ef = bar.targetFraction;
            int ec = bar.targetColor;
            float eo = bar.targetOffset;
            // Exact comparisons of current against target decide which properties get an animator;
            // a segment equal in all three is skipped, so an unchanged bar produces no animation.
            boolean fraction = sf != ef;
            boolean color = sc != ec;
            boolean offset = so != eo;
            if (!fraction && !color && !offset) {
                continue;
            }

            ArrayList<Animator> seg_animators = new ArrayList<>();
            // All animators share the platform's medium animation time, so every property of every
            // segment finishes together.
            long duration = (long) ctx.getResources().getInteger(android.R.integer.config_mediumAnimTime);
            ValueAnimator animator;

            if (fraction) {
                animator = ValueAnimator.ofFloat(sf, ef);
                animator.setDuration(duration);
                // One listener per property, tagged 0 for fraction, 1 for color and 2 for offset,
                // each bound to this segment.
                animator.addUpdateListener(new StackedBarAnimListener(bar, (byte) 0));
                seg_animators.add(animator);
            }

            if (color) {
                animator = new ValueAnimator();
                // Color runs as an int animation through the ColorEvaluators evaluator instead of
                // plain integer interpolation of the packed value.
                animator.setIntValues(sc, ec);
                animator.setEvaluator(new ArgbEvaluator());
                animator.setDuration(duration);
                animator.addUpdateListener(new StackedBarAnimListener(bar, (byte) 1));
                seg_animators.add(animator);
            }

            if (offset) {
                animator = ValueAnimator.ofFloat(so, eo);
                animator.setDuration(duration);
                animator.addUpdateListener(new StackedBarAnimListener(bar, (byte) 2));
                seg_animators.add(animator);
            }

            AnimatorSet seg_animator = null;
            if (!seg_animators.isEmpty()) {
                seg_animator = new AnimatorSet();
                seg_animator.setInterpolator(new AccelerateInterpolator());
                seg_animator.playTogether(seg_animators);
            }
            if (null != seg_animator) {
                animators.add(seg_animator);
            }
        }

        // Play the animations together if any were created
        if (!animators.isEmpty()) {
            AnimatorSet animatorSet = new AnimatorSet();
            // The finisher listener receives this view and the set itself; the set is stored in
            // currentAnimator after starting so later rebuilds can cancel it.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the set that is still current is dropped; a newer one stays.
                    if (currentAnimator == animation) {
                        currentAnimator = null;
                    }
                }
            });
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.playTogether(animators);
            animatorSet.start();
            currentAnimator = animatorSet;
        } else {
            currentAnimator = null;
        }

        // Invalidates even when no animator was created, so the bars' current state is still
        // redrawn.
        postInvalidateOnAnimation();
    }

    /** Rebuilds the bars from the data source (TypedHolder2.refreshView's name for updateBars). */
    public final void refresh() {
        updateBars();
    }

    public final void updateBars() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = null;

        final TypedHolder2 dataSource = this.dataSource;
        // Without a source both collections are emptied at once, with no shrinking animation.
        if (null == dataSource) {
            this.bars.clear();
            this.barMap.clear();
        } else {
            dataSource.reset();
            final int size = dataSource.getPosition();
            if (0 == size) {
                // All segments to zero.
                if (!this.bars.isEmpty()) {
                    final ArrayList<BarSegment> segments = new ArrayList<>();
                    for (BarSegment segment : this.bars) {
                        // Segments already at zero are dropped rather than kept, so setBars leaves
                        // only those that still need to shrink.
                        if (segment.fraction > 0f) {
                            segment.targetFraction = 0f;
                            segments.add(segment);
                        }
                    }
                    setBars(segments);
                }
            } else {
                final ArrayList<BarSegment> segments = new ArrayList<>();

                final MutableLongSet itemIds = new MutableLongSet(6);
                for (int i = 0; i < size; ++i) {
                    // Each item id is recorded in itemIds so the later pass can tell which
                    // existing segments vanished from the source.
                    long itemId = dataSource.getLongValue(i);
                    itemIds.add(itemId);

                    // Per item, readFloat supplies the target fraction and computeSizeVarint the
                    // target color; a segment missing from barMap is created fresh, otherwise its
                    // current fraction, color and offset stay as the animation start.
                    float targetFraction = dataSource.readFloat(itemId);
                    int targetColor = dataSource.computeSizeVarint(itemId);

                    BarSegment segment = this.barMap.get(itemId);
                    if (segment == null) {
                        segment = new BarSegment(this, itemId);
                    }
                    segment.targetFraction = targetFraction;
                    segment.targetColor = targetColor;
                    segments.add(segment);
                }

                // Shrink visible segments that are no longer in the data source.
                for (BarSegment segment : this.bars) {
                    // Such a segment stays in the list with target 0 so it animates out; one
                    // already at zero is not carried over and disappears at once.
                    if (segment.fraction > 0f && !itemIds.contains(segment.key)) {
                        segment.targetFraction = 0f;
                        segments.add(segment);
                    }
                }

                setBars(segments);
            }
        }

        // Before the first layout, or while a layout is pending, width and height may be stale, so
        // offsets and animations are deferred to a layout-change handler instead.
        if (!isLaidOut() || isLayoutRequested()) {
            addOnLayoutChangeListener(new LayoutChangeHandler(this, (byte) 2));
        } else {
            if (currentAnimator != null) {
                currentAnimator.cancel();
            }
            currentAnimator = null;
            // With no size yet the targets are kept, but nothing is animated.
            if (width <= 0 || height <= 0) {
                return;
            }

            if (this.bars.isEmpty()) {
                postInvalidateOnAnimation();
                return;
            }

            // Sort, then assign consecutive target offsets.
            final ArrayList<BarSegment> work = new ArrayList<>();
            work.addAll(this.bars);
            if (work.size() > 1) {
                // Offsets are assigned in this comparator's order, which may differ from the
                // drawing order that setBars uses.
                Collections.sort(work, new TaggedComparator((byte) 4));
            }

            // Offsets accumulate fractions from 0 and are clamped at 1: on a 200 px bar with
            // targets 0.5, 0.3 and 0.4 the offsets become 0, 100 and 160 px, and any later segment
            // starts at 200.
            float offset = 0f;
            final int max_size = this.orientation == ORIENTATION_HORIZONTAL ? width : height;
            for (BarSegment f : work) {
                f.targetOffset = max_size * offset;
                offset += f.targetFraction;
                if (offset > 1f) {
                    offset = 1f;
                }
            }

            startAnimations(getContext());
        }
    }

    /**
     * Replaces the drawing list with the given segments, sorts it, and rebuilds barMap so it holds
     * exactly the same segments keyed by segment.key; the caller's list itself is left unsorted.
     */
    public final void setBars(ArrayList<BarSegment> segments) {
        bars.clear();
        if (!segments.isEmpty()) {
            bars.addAll(segments);
        }
        if (bars.size() > 1) {
            Collections.sort(bars, new TaggedComparator((byte) 5));
        }
        barMap.clear();
        for (BarSegment segment : segments) {
            barMap.put(segment.key, segment);
        }
    }
}
