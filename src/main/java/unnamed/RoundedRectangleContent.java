/*
 * Draws an animated rounded rectangle. The constructor creates the position, size and
 * corner-radius animations, registers them with the layer and listens to each one. Any change
 * calls onValueChanged, which clears the cache flag and invalidates the drawable. getPath rebuilds
 * the outline only while that flag is false, appends the trim paths gathered by setContents, and
 * sets the flag again until the next change.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class RoundedRectangleContent implements Drawable2, KeyPathElement, PathSource {
	public final LottieDrawable lottieDrawable;
	public final Path path = new Path();
	public final RectF rect = new RectF();
	/**
	 * True while path holds the current outline; false makes getPath rebuild it.
	 */
	public boolean dirty;
	public final TimePeriodList trimPathContents;
	public final BaseKeyframeAnimation positionAnimation;
	public final BaseKeyframeAnimation sizeAnimation;
	public final FloatKeyframeAnimation cornerRadius;
	public final String name;
	public final boolean hidden;

	public RoundedRectangleContent(final LottieDrawable lottieDrawable, final BaseLayer layer, final RoundedRectangleData data) {
		this.trimPathContents = new TimePeriodList(0);
		this.name = data.name;
		this.hidden = data.hidden;
		this.lottieDrawable = lottieDrawable;
		this.positionAnimation = data.position.createAnimation();
		this.sizeAnimation = ((ItemSource) data.size).resolve();
		final BaseKeyframeAnimation cornerRadiusAnimation;
		this.cornerRadius = (FloatKeyframeAnimation) (cornerRadiusAnimation = data.cornerRadius.createAnimation());
		layer.addAnimation(this.positionAnimation);
		layer.addAnimation(this.sizeAnimation);
		layer.addAnimation(cornerRadiusAnimation);
		this.positionAnimation.addUpdateListener(this);
		this.sizeAnimation.addUpdateListener(this);
		cornerRadiusAnimation.addUpdateListener(this);
	}

	@Override
	public final String getName() {
		return this.name;
	}

	@Override
	public final void setContents(final List list, final List list2) {
		for (int i = 0; i < ((ArrayList) list).size(); ++i) {
			final NamedItemSource value = (NamedItemSource) ((ArrayList) list).get(i);
			// Only PathStop entries of type 1 are collected for appendToPath; every other entry in
			// the list is ignored.
			if (value instanceof PathStop && ((PathStop) (value)).type == 1) {
				this.trimPathContents.periods.add((PathStop) value);
				((PathStop) value).attachTo(this);
			}
		}
	}

	@Override
	public final void onValueChanged() {
		this.dirty = false;
		this.lottieDrawable.invalidateSelf();
	}

	@Override
	public final Path getPath() {
		if (this.dirty) {
			return this.path;
		}
		this.path.reset();
		// A hidden shape still caches its empty path, so later calls skip the rebuild until a
		// value changes.
		if (this.hidden) {
			this.dirty = true;
			return this.path;
		}
		final PointF pointF = (PointF) this.sizeAnimation.getValue();
		// The size value is the full width and height; n and y are the half-extents around the
		// position, which acts as the centre.
		final float n = pointF.x / 2.0f;
		final float y = pointF.y / 2.0f;
		float currentValue;
		if (this.cornerRadius == null) {
			currentValue = 0.0f;
		} else {
			currentValue = this.cornerRadius.getCurrentValue();
		}
		// The radius is clamped to the smaller half-extent. For example, a size of 100x40 gives
		// half-extents of 50 and 20, so a radius of 30 becomes 20 and the short sides become full
		// semicircles.
		final float min = Math.min(n, y);
		float minRadius = currentValue;
		if (currentValue > min) {
			minRadius = min;
		}
		final PointF pointF2 = (PointF) this.positionAnimation.getValue();
		// Starts on the right edge just below the top-right corner and goes clockwise on screen:
		// down the right edge, along the bottom, up the left edge and along the top, with one
		// 90-degree arc at each corner.
		this.path.moveTo(pointF2.x + n, pointF2.y - y + minRadius);
		this.path.lineTo(pointF2.x + n, pointF2.y + y - minRadius);
		// With a zero radius every arc is skipped and the lines meet at sharp corners.
		if (minRadius > 0.0f) {
			final float x = pointF2.x;
			final float n2 = minRadius * 2.0f;
			// Each arc's box is a square of side 2r in its corner. Angles follow Android's
			// convention, where 0 points right and 90 points down, so 0 to 90 traces the
			// bottom-right corner.
			this.rect.set(x + n - n2, pointF2.y + y - n2, pointF2.x + n, pointF2.y + y);
			this.path.arcTo(this.rect, 0.0f, 90.0f, false);
		}
		this.path.lineTo(pointF2.x - n + minRadius, pointF2.y + y);
		if (minRadius > 0.0f) {
			final float x2 = pointF2.x - n;
			final float y2 = pointF2.y + y;
			final float n3 = minRadius * 2.0f;
			this.rect.set(x2, y2 - n3, x2 + n3, y2);
			this.path.arcTo(this.rect, 90.0f, 90.0f, false);
		}
		this.path.lineTo(pointF2.x - n, pointF2.y - y + minRadius);
		if (minRadius > 0.0f) {
			final float x3 = pointF2.x - n;
			final float y3 = pointF2.y - y;
			final float n4 = minRadius * 2.0f;
			this.rect.set(x3, y3, x3 + n4, y3 + n4);
			this.path.arcTo(this.rect, 180.0f, 90.0f, false);
		}
		this.path.lineTo(pointF2.x + n - minRadius, pointF2.y - y);
		if (minRadius > 0.0f) {
			final float x4 = pointF2.x + n;
			final float n5 = minRadius * 2.0f;
			final float y4 = pointF2.y - y;
			this.rect.set(x4 - n5, y4, x4, y4 + n5);
			this.path.arcTo(this.rect, 270.0f, 90.0f, false);
		}
		this.path.close();
		// Trim paths are applied after the outline is closed, so they act on the complete shape.
		this.trimPathContents.appendToPath(this.path);
		this.dirty = true;
		return this.path;
	}

	@Override
	public final void addValueCallback(final AdAndBillingCallbacks adAndBillingCallbacks, final Object o) {
		// Properties are matched by identity; any key other than size, position or corner radius
		// is ignored.
		if (o == LottieProperty.SIZE) {
			this.sizeAnimation.setValueCallback(adAndBillingCallbacks);
			return;
		}
		if (o == LottieProperty.POSITION) {
			this.positionAnimation.setValueCallback(adAndBillingCallbacks);
			return;
		}
		if (o == LottieProperty.CORNER_RADIUS) {
			this.cornerRadius.setValueCallback(adAndBillingCallbacks);
		}
	}

	@Override
	public final void resolveKeyPath(final KeyPath keyPath, final int n, final ArrayList list, final KeyPath keyPath2) {
		GeometryUtils.addMatchedNode(keyPath, n, list, keyPath2, this);
	}
}
