/*
 * Immutable layer record: the constructor stores each value as given, and describe renders it as
 * text. describe walks the parent chain through the tree's shapeMap by parentId, then adds mask
 * count, background size and colour, and one line per shape, each line starting with the prefix.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

public final class LayerModel {
  public final List masks;
  public final long id;
  public final List shapes;
  public final String name;
  public final int width;
  public final int height;
  public final TransformModel fill;
  public final String tag;
  public final AnimatableShape transform;
  public final CategoryViewHolder clip;
  public final List children;
  public final float strokeWidth;
  public final float opacity;
  public final int order;
  public final int color;
  public final StrokeModel stroke;
  public final LayerTree tree;
  public final long parentId;
  public final ModeDispatcher effect;
  public final int offsetX;
  public final int offsetY;
  public final int type;
  public final boolean visible;
  public final ShadowSpec bounds;

  public LayerModel(List shapes, LayerTree tree, String name, long id, int type,
      long parentId, String tag, List masks, TransformModel fill, int width, int height,
      int color, float strokeWidth, float opacity, int offsetX, int offsetY, AnimatableShape transform,
      CategoryViewHolder clip, List children, int order, StrokeModel stroke, boolean visible,
      ModeDispatcher effect, ShadowSpec bounds) {
    this.shapes = shapes;
    this.tree = tree;
    this.name = name;
    this.id = id;
    this.type = type;
    this.parentId = parentId;
    this.tag = tag;
    this.masks = masks;
    this.fill = fill;
    this.width = width;
    this.height = height;
    this.color = color;
    this.strokeWidth = strokeWidth;
    this.opacity = opacity;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.transform = transform;
    this.clip = clip;
    this.children = children;
    this.order = order;
    this.stroke = stroke;
    this.visible = visible;
    this.effect = effect;
    this.bounds = bounds;
  }

  /**
   * Uses an empty prefix.
   */
  @Override public final String toString() {
    return describe("");
  }

  public final String describe(String prefix) {
    StringBuilder sb = StringBuilderUtils.create(prefix);
    sb.append(name);
    sb.append("\n");

    // The walk continues until a lookup returns null, so parent ids must not form a cycle.
    LayerModel layer = tree.shapeMap.get(parentId);
    if (layer != null) {
      sb.append("\t\tParents: ").append(layer.name);
      layer = tree.shapeMap.get(layer.parentId);
      while (layer != null) {
        sb.append("->").append(layer.name);
        layer = tree.shapeMap.get(layer.parentId);
      }
      sb.append(prefix).append("\n");
    }
    if (!masks.isEmpty()) {
      sb.append(prefix).append("\tMasks: ").append(masks.size()).append("\n");
    }
    // The background line appears only when both sizes are non-zero; 100, 50 and 0xFF0000 give
    // "100x50 FF0000".
    if (width != 0 && height != 0) {
      sb.append(prefix).append("\tBackground: ").append(String.format(Locale.US, "%dx%d %X\n", width,
          height, color));
    }
    if (!shapes.isEmpty()) {
      sb.append(prefix).append("\tShapes:\n");
      // Each shape is rendered with its own toString.
      for (Object shape : shapes) {
        sb.append(prefix).append("\t\t").append(shape).append("\n");
      }
    }
    return sb.toString();
  }
}
