/*
 * Gives a node-draw pass one `DrawingScope` by forwarding every drawing, density and size call to
 * a single `LayerDrawScope`. `drawNode` temporarily points that scope's shared `DrawContext` at
 * one node's canvas, size, density, direction and layer, runs the node's draw, then puts the
 * previous values back. `drawContent`, called from inside that draw, uses `currentNode` to find
 * the next draw node further along the chain and draws it through its owner's shared scope. If
 * there is none, it draws the coordinator content instead. `currentNode` is therefore only
 * meaningful between the start and end of `drawNode`.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;


public final class DrawScopeDelegate implements DrawingScope {
	public final LayerDrawScope layerScope = new LayerDrawScope();
	/** layerScope under the names DrawScope.drawAppIcon / RippleNode (layer) and ActionLambda2 kind 7 (scope) read. */
	public final LayerDrawScope layer = layerScope;
	public final LayerDrawScope scope = layerScope;
	/**
	 * Set by `drawNode` for the duration of one node's draw and read by `drawContent`. It is null
	 * outside a draw pass.
	 */
	public DrawNode currentNode;
	@Override public DrawContext getDrawContext() {
		return layerScope.drawContext;
	}
	@Override public long getCenter() {
		return layerScope.getCenter();
	}
	@Override public LayoutDirection getLayoutDirection() {
		return layerScope.drawContext.getLayoutDirection();
	}
	@Override public long getSize() {
		return layerScope.getSize();
	}
	@Override public float getDensity() {
		return layerScope.getDensity();
	}
	@Override public float getFontScale() {
		return layerScope.getFontScale();
	}
	/**
	 * Multiplies by the layer scope's density. For example, density 2.5 and 10 dp give 25 px.
	 */
	@Override public float toPx(float dp) {
		return layerScope.getDensity() * dp;
	}
	@Override public float textUnitToPx(long j) { return layerScope.textUnitToPx(j);}
	@Override public float textUnitToDp(long j) { return layerScope.textUnitToDp(j);}
	@Override public float toPxInt(int i) {
		return layerScope.toPxInt(i);
	}
	@Override public int roundToPx(float v) {
		return layerScope.roundToPx(v);
	}
	@Override public long floatToSp(float v) {
		return layerScope.floatToSp(v);
	}
	@Override public long dpToSp(float v) {
		return layerScope.dpToSp(v);
	}
	@Override public long roundToPxSize(long j) {
		return layerScope.roundToPxSize(j);
	}
	@Override public long toDpSize(long j) {return layerScope.toDpSize(j);}
	@Override public void drawLineSegment(long color, long start, long end, float strokeWidth, int cap) {
		layerScope.drawLineSegment(color, start, end, strokeWidth, cap);
	}
	@Override public void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, DrawStyle style) {
		layerScope.drawArc(color, startAngle, sweepAngle, topLeft, size, style);
	}
	@Override public void drawCircle(long color, float radius, long center, DrawStyle style) {
		layerScope.drawCircle(color, radius, center, style);
	}
	@Override public void drawShape(ImageBitmap image, long offset, long size, long dstSize, float alpha, ColorFilter filter, int blendMode) {
		layerScope.drawShape(image, offset, size, dstSize, alpha, filter, blendMode);
	}
	@Override public void drawBrushRect(Brush brush, long topLeft, long size, float alpha, DrawStyle style) {
		layerScope.drawBrushRect(brush, topLeft, size, alpha, style);
	}
	@Override public void drawBrushRoundRect(Brush brush, long topLeft, long size, long cornerRadius, float alpha, DrawStyle style) {
		layerScope.drawBrushRoundRect(brush, topLeft, size, cornerRadius, alpha, style);
	}
	@Override public void drawBrushPath(Path path, Brush brush, float alpha, DrawStyle style, int blendMode) {
		layerScope.drawBrushPath(path, brush, alpha, style, blendMode);
	}
	@Override public void drawColorPath(Path path, long color, DrawStyle style) {
		layerScope.drawColorPath(path, color, style);
	}
	@Override public void drawColorRect(long color, long topLeft, long size, DrawStyle style, int blendMode) {
		layerScope.drawColorRect(color, topLeft, size, style, blendMode);
	}
	@Override public void drawColorRoundRect(long color, long topLeft, long size, long cornerRadius, DrawStyle style) {
		layerScope.drawColorRoundRect(color, topLeft, size, cornerRadius, style);
	}
	/**
	 * Inverse of `toPx`. For example, 25 px at density 2.5 gives 10 dp.
	 */
	@Override public float toDp(float pixel) {
		return pixel / layerScope.getDensity();
	}

	public final void drawNode(Canvas canvas, long size, CoordinatesNode coordinator, DrawNode node, GraphicsLayer layer) {
		// The previous node is kept so that a nested `drawNode`, reached through `drawContent`,
		// hands control back to the outer node when it returns.
		DrawNode previous = currentNode;
		currentNode = node;

		LayoutDirection direction = coordinator.nodeChain.layoutDirection;
		DrawContext ctx = layerScope.drawContext;
		// All five context values are captured before any is replaced. The finally block can then
		// restore them even if the node's draw throws, so a failure does not leave the shared
		// context pointing at this node's canvas.
		Density previousDensity = ctx.getDensity();
		LayoutDirection previousDirection = ctx.getLayoutDirection();
		Canvas previousCanvas = ctx.getCanvas();
		long previousSize = ComposeBridge.drawContextSize(ctx);
		GraphicsLayer previousLayer = ctx.getGraphicsLayer();

		// The coordinator itself is installed as the density source.
		ctx.setDensity(coordinator);
		ctx.setLayoutDirection(direction);
		ctx.setCanvas(canvas);
		ComposeBridge.setDrawContextSize(ctx, size);
		ctx.setGraphicsLayer(layer);

		// The `save`/`restore` pair keeps any transform or clip the node applies from leaking into
		// later draws on the same canvas.
		canvas.save();
		try {
			node.draw(this);
		} finally {
			canvas.restore();
			ctx.setDensity(previousDensity);
			ctx.setLayoutDirection(previousDirection);
			ctx.setCanvas(previousCanvas);
			ComposeBridge.setDrawContextSize(ctx, previousSize);
			ctx.setGraphicsLayer(previousLayer);
		}
		currentNode = previous;
	}

	/**
	 * Draws whatever comes after `currentNode` in its chain. It throws if no draw pass is in
	 * progress.
	 */
	public final void drawContent() {

		LayerDrawScope layerScope = this.layerScope;

		DrawContext drawContext = layerScope.drawContext;

		Canvas canvas = layerScope.drawContext.getCanvas();


		DrawNode thisNode = currentNode;
		if (thisNode == null) {
			throw new IllegalStateException(
					"Attempting to drawContent for a `null` node. This usually means that a call to "
							+ "ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked "
							+ "outside of the draw pass. Capturing the scope this way is unsupported - if you are "
							+ "trying to record drawContent with graphicsLayer.record(), make sure you are using the "
							+ "GraphicsLayer#record function within DrawScope, instead of the member function on "
							+ "GraphicsLayer.");

		}
		PainterNodeBase pNode = (PainterNodeBase) thisNode;

		PainterNodeBase node = pNode.node.next;

		// Finds the next node with kind bit 4, stopping at any node with kind bit 2.
		search: {
			// The aggregate bit check skips the scan entirely when no later node carries bit 4. In
			// the scan, a node with bit 2 ends the search with no match, and `node` is nulled so
			// the coordinator fallback runs.
			if (node != null && (node.aggregateKindSet & 4) != 0) {
				for (; node != null; node = node.next) {
					int kindSet = node.kindSet;
					if ((kindSet & 2) != 0) {
						break;
					}
					if ((kindSet & 4) != 0) {
						break search;
					}
				}
			}
			node = null;
		}

		if (node != null) {
			NodeList drawCallbackNodes = null;
			// Works through the found node and any nodes queued in `drawCallbackNodes`. Each pass
			// either draws a `DrawNode` or expands a delegating node. The loop ends once `popNode`
			// yields null.
			while (node != null) {
				if (node instanceof DrawNode) {
					DrawNode drawNode = (DrawNode) node;
					GraphicsLayer layer = drawContext.getGraphicsLayer();
					CoordinatesNode coordinator = NodeUtils.requireCoordinator(drawNode, 4);
					// The coordinator's packed size is unpacked before it is handed to `drawNode`
					// as the draw size.
					long packedSize = PackedSizeUtils.unpackSize(coordinator.packedSize);
					NodeOwner nodeChain = coordinator.nodeChain;
					// The draw goes through the owner's shared scope rather than this instance, so
					// that scope's `drawNode` handles the context swap for the child.
					nodeChain.requireOwner().getSharedDrawScope().drawNode(
							canvas,
							packedSize,
							coordinator,
							drawNode,
							layer);
				} else if ((node.kindSet & 4) != 0 && node instanceof DrawPassDelegatingNode) {
					PainterNodeBase child = ((DrawPassDelegatingNode) node).head;

					// Counts the delegate's children that have bit 4. With exactly one, `node`
					// becomes that child and the loop re-examines it without using the list. With
					// two or more, the first child and every later one are queued and `node` is
					// cleared. With none, `node` is left unchanged and the next queued node is
					// taken.
					int count = 0;
					for (; child != null; child = child.next) {
						if ((child.kindSet & 4) != 0) {
							count ++;

							if (count == 1) {
								node = child;
							} else  {

								if (drawCallbackNodes == null) {
									// The list is created lazily, the first time a delegate has
									// more than one matching child.
									drawCallbackNodes = new NodeList(new PainterNodeBase[16]);
								}

								if (node != null) {
									drawCallbackNodes.add(node);
									node = null;
								}
								drawCallbackNodes.add(child);
							}
						}
					}

					if (count == 1) {
						continue;
					}
				}
				node = NodeUtils.popNode(drawCallbackNodes);
			}
			return;
		}

		CoordinatesNode coordinator = NodeUtils.requireCoordinator(thisNode, 4);
		CoordinatesNode coord;

		// When this node is the coordinator's tail, its own content lies in the wrapped
		// coordinator, so that one is drawn. Otherwise the coordinator itself is drawn.
		if (coordinator.getTailNode() == pNode.node) {
			coord = coordinator.wrapped;
		} else {
			coord = coordinator;
		}
		coord.draw(canvas, drawContext.getGraphicsLayer());
	}

}
