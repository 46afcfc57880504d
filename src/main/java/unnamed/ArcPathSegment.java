/*
 * A path segment that appends an elliptical arc to a Path. applyToPath takes the path back into
 * untransformed space, adds the arc using the bounds fixed at construction and the current start
 * and sweep angles, and then reapplies the matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shape.ShapePath;

public final class ArcPathSegment extends ShapePath.PathOperation {
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;
	public float startAngle;
	public float sweepAngle;
	/**
	 * Shared by every instance so that each call avoids allocating a rectangle; its contents are
	 * valid only during a single applyToPath call.
	 */
	public static final RectF TEMP_RECT = new RectF();

	public ArcPathSegment(final float left, final float top, final float right, final float bottom) {
		super();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	@Override
	public final void applyToPath(final Matrix matrix, final Path targetPath) {
		// this.matrix comes from PathSegment (Material's ShapePath.PathOperation). Undoing the matrix first lets the arc's bounds be
		// given in local coordinates, and the final transform puts the path back into the matrix's
		// space.
		matrix.invert(this.matrix);
		targetPath.transform(this.matrix);
		final float startAngle = this.startAngle;
		final float sweepAngle = this.sweepAngle;
		final RectF tempRect = TEMP_RECT;
		tempRect.set(left, top, right, bottom);
		// With forceMoveTo false, the arc connects to the path's current point instead of starting
		// a new contour.
		targetPath.arcTo(tempRect, startAngle, sweepAngle, false);
		targetPath.transform(matrix);
	}
}
