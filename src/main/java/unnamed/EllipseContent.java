/*
 * Builds an ellipse outline as a cached Android Path driven by two keyframe animations and
 * optional trim paths. getPath takes the point from sizeAnimation as the ellipse's full width
 * and height, draws four cubic curves around the origin, shifts the result by positionAnimation's
 * point and applies the collected trim paths through pathMerger. pathDirty being true means the
 * cached path is current; onPathChanged clears it and asks the callbacks to redraw.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent
		implements Content, AnimationListener, PathSource {
	public final String name;
	public final NodeContext2 lottieCallbacks;
	public final BaseKeyframeAnimation sizeAnimation;
	public final PointKeyframeAnimation positionAnimation;
	public final ShapeContentData shapeData;
	public final TimePeriodList pathMerger = new TimePeriodList();
	public final Path path = new Path();
	public boolean pathDirty;

	public EllipseContent(
			NodeContext2 callbacks, AnimationSink animationSink,
			ShapeContentData shapeData) {
		this.name = shapeData.name;
		this.lottieCallbacks = callbacks;
		{
			BaseKeyframeAnimation animation = shapeData.position.createAnimation();
			this.positionAnimation = (PointKeyframeAnimation) animation;
			this.sizeAnimation = shapeData.size.createAnimation();
			this.shapeData = shapeData;
			// Both animations are handed to the sink, and this object registers as an update
			// listener on each.
			animationSink.addAnimation(animation);
		}
		animationSink.addAnimation(sizeAnimation);
		positionAnimation.addUpdateListener(this);
		sizeAnimation.addUpdateListener(this);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void addValueCallback(ComponentHolder2 callback, Object key) {
		// Keys are matched by reference, so only the exact ShapeProperties constants route a
		// callback; any other key is ignored.
		if (key == ShapeProperties.POSITION) {
			positionAnimation.setValueCallback(callback);
		} else if (key == ShapeProperties.SIZE) {
			sizeAnimation.setValueCallback(callback);
		}
	}

	@Override
	public void setContents(List contentsBefore, List contentsAfter) {
		for (int i = 0; i < contentsBefore.size(); i++) {
			NodeHandle content = (NodeHandle) contentsBefore.get(i);
			// Only trim paths of type 1 among the preceding contents are collected, and this
			// object listens to each one.
			if (content instanceof TrimPath &&
					((TrimPath) content).type == 1) {
				pathMerger.items.add((TrimPath) content);
				((TrimPath) content).addListener(this);
			}
		}
	}

	@Override
	public void resolveKeyPath(
			KeyPath keyPath, int depth, ArrayList accumulator,
			KeyPath currentPartialKeyPath) {
		KeyPathUtils.resolve(keyPath, depth, accumulator, currentPartialKeyPath,
				this);
	}

	@Override
	public Path getPath() {
		if (pathDirty) {
			return path;
		}
		path.reset();
		ShapeContentData data = shapeData;
		// A hidden shape caches an empty path and marks it current.
		if (data.hidden) {
			pathDirty = true;
			return path;
		}
		PointF point = (PointF) sizeAnimation.getValue();
		float halfWidth = point.x / 2;
		float halfHeight = point.y / 2;
		// control point offsets for approximating an ellipse with cubic curves
		float rx = halfWidth * 0.55228F;
		float ry = halfHeight * 0.55228F;
		float x = 0;
		float y = 0;
		path.reset();
		// Both branches start at the top (0, -halfHeight); the normal order reaches the right side
		// first and the reversed order the left, flipping the winding direction.
		if (data.reversed) {
			path.moveTo(x, -halfHeight);
			path.cubicTo(x - rx, -halfHeight, -halfWidth, y - ry, -halfWidth, y);
			path.cubicTo(-halfWidth, y + ry, x - rx, halfHeight, x, halfHeight);
			path.cubicTo(x + rx, halfHeight, halfWidth, y + ry, halfWidth, y);
			path.cubicTo(halfWidth, y - ry, x + rx, -halfHeight, x, -halfHeight);
		} else {
			path.moveTo(x, -halfHeight);
			path.cubicTo(x + rx, -halfHeight, halfWidth, y - ry, halfWidth, y);
			path.cubicTo(halfWidth, y + ry, x + rx, halfHeight, x, halfHeight);
			path.cubicTo(x - rx, halfHeight, -halfWidth, y + ry, -halfWidth, y);
			path.cubicTo(-halfWidth, y - ry, x - rx, -halfHeight, x, -halfHeight);
		}
		point = (PointF) positionAnimation.getValue();
		path.offset(point.x, point.y);
		path.close();
		pathMerger.addToPath(path);
		pathDirty = true;
		return path;
	}

	@Override
	public void onPathChanged() {
		pathDirty = false;
		lottieCallbacks.invalidateSelf();
	}
}
