/*
 * Stands in for the copied TapTargetView (lost, like RevealView, whose expand-step state it shares)
 * as its on-ready layout step (PriorityRunnable kind 0) reaches it: bounds = the target's bounds in
 * the view, topBoundary / bottomBoundary the vertical limits, the icon drawn tinted into iconBitmap,
 * the text bounds, the outer circle's centre and radius (circleRadius = the target circle's,
 * radiusPadding the room added), and the pulse animation (started / stopped).
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class DragSourceView extends RevealView {
    /** The target's icon (TapTarget.icon): drawn tinted inside the target circle. */
    public static final class IconHolder {
        public Drawable drawable;
    }

    public final Rect bounds = new Rect();
    public int topBoundary;
    public int bottomBoundary;
    public IconHolder iconHolder = new IconHolder();
    public boolean iconEnabled;
    public Bitmap iconBitmap;
    public final Paint tintPaint = new Paint();
    public Rect textBounds;
    public int[] outerCircleCenter;
    public int circleRadius;
    public int outerRadius;
    public int radiusPadding;
    public boolean started;
    public boolean stopped;
    public ValueAnimator pulseAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);

    protected DragSourceView(Context context) {
        super(context);
    }

    /** Where title and description go, beside the target (TapTargetView.getTextBounds). */
    public abstract Rect getTextBounds();

    /** The outer circle's centre, between the target and the text (getOuterCircleCenterPoint). */
    public abstract int[] getOuterCircleCenterPoint();

    /** The distance from (x, y) to the farthest corner of rect (TapTargetView.maxDistanceToPoints). */
    public static int computeRadius(int x, int y, Rect rect) {
        double farthest = 0.0;
        int[] xs = {rect.left, rect.right};
        int[] ys = {rect.top, rect.bottom};
        for (int cornerX : xs) {
            for (int cornerY : ys) {
                farthest = Math.max(farthest, Math.hypot(cornerX - x, cornerY - y));
            }
        }
        return (int) farthest;
    }
}
