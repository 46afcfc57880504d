/*
 * Maps one effect modifier node to another through a single method (material's
 * ShapeAppearanceModel.CornerSizeUnaryOperator role: the node is a CornerSize).
 */
package unnamed;

public interface Transformer {
  public com.google.android.material.shape.CornerSize transform(com.google.android.material.shape.CornerSize node);
}
