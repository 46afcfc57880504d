/*
 * A comparison order that always reports the fixed value it was built with and returns itself
 * unchanged when combined.
 */
package unnamed;

public final class FixedIntValue extends ComparisonOrder {
  public final int value;

  public FixedIntValue(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return this.value;
  }

  @Override
  public final ComparisonOrder combineWith(OrderOperand a, OrderOperand b) {
    return this;
  }
}
