/*
 * Maps one effect modifier node to another through a single method.
 */
package unnamed;

public interface Transformer {
  public EffectModifier transform(EffectModifier node);
}
