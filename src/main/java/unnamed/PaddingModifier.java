/*
 * Measure node that pads its child by the differences between the inherited consumedInsets and
 * baseInsets. It shrinks the incoming constraints by the summed padding, measures the child, then
 * grows the size back and clamps it to the original constraints. The first two differences become
 * the child's x and y offset through AlignedDrawAction.
 */
package unnamed;

import kotlin.collections.EmptyMap;

public class PaddingModifier extends ConsumedInsetsHolder implements MeasureNode {

	public IntrinsicSizer modifier;

	public PaddingModifier(IntrinsicSizer modifier) {
		super();
		this.modifier = modifier;
	}

	@Override
	public final SampleStream measure(DecoderBuffer $this$measure, MeasurableChild measurable, long constraints) {
		int horizontal = this.consumedInsets.maxIntrinsicWidth($this$measure, $this$measure.getLayoutDirection())
				- this.baseInsets.maxIntrinsicWidth($this$measure, $this$measure.getLayoutDirection());
		int vertical = this.consumedInsets.minIntrinsicWidth($this$measure)
				- this.baseInsets.minIntrinsicWidth($this$measure);

		int minHorizontal = this.consumedInsets
				.minIntrinsicHeight($this$measure, $this$measure.getLayoutDirection())
				- this.baseInsets.minIntrinsicHeight($this$measure, $this$measure.getLayoutDirection());
		int minVertical = this.consumedInsets.maxIntrinsicHeight($this$measure)
				- this.baseInsets.maxIntrinsicHeight($this$measure);

		// Example: horizontal 8 and minHorizontal 4 take 12 off the width constraint. The final
		// width is the child's width plus 12, clamped to the constraints.
		int horizontalSum = horizontal + minHorizontal;
		int verticalSum = vertical + minVertical;
		MeasuredPlaceable placeable = measurable.measure(
				TextMath.constrain(-horizontalSum, constraints, -verticalSum));

		int width = TextMath.constrainWidth(placeable.width + horizontalSum, constraints);
		int height = TextMath.constrainHeight(placeable.height + verticalSum, constraints);

		AlignedDrawAction layoutBlock = new AlignedDrawAction(placeable, horizontal, vertical, (byte) 0);
		return $this$measure.layout(width, height, EmptyMap.EMPTY, layoutBlock);
	}

	@Override
	public final void updateConsumedInsets() {
		super.updateConsumedInsets();
		// After the base update, this node is also passed to AsyncUtils.closeSession.
		AsyncUtils.closeSession(this);
	}

	@Override
	public final IntrinsicSizer consumeInsets(IntrinsicSizer modifier) {
		// The incoming sizer comes first, followed by this node's own modifier.
		IntrinsicSizer own = this.modifier;
		return new CombinedSizer(modifier, own);
	}
}
