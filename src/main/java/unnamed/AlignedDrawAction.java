/*
 * Builder step that draws a MeasuredPlaceable item with DrawHelper.drawAligned at a computed position.
 * Mode 1 treats the two ints as an area size and centres the item by halving the space left over;
 * mode 0 and every other mode pass the ints through unchanged.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Draws a placed item at a position; mode 1 centers it inside the given area
public final class AlignedDrawAction implements BuilderAction {
	// Horizontal position, or area width in mode 1
	public final int alignCenterX;

	// Item to draw; exposes its width and height
	public final MeasuredPlaceable dataHolder;

	// Vertical position, or area height in mode 1
	public final int alignCenterY;

	// Offset calculation mode (0-2)
	public final byte mode;

	// Creates an action that centers the item
	public AlignedDrawAction(
			int alignCenterX,
			MeasuredPlaceable dataHolder,
			int alignCenterY
	) {
		// The three-argument constructor always picks mode 1, so its ints are the area width and
		// height.
		this.mode = 1;
		this.alignCenterX = alignCenterX;
		this.dataHolder = dataHolder;
		this.alignCenterY = alignCenterY;
	}

	// Creates an action with an explicit mode
	public AlignedDrawAction(
			MeasuredPlaceable dataHolder,
			int alignCenterX,
			int alignCenterY,
			byte mode
	) {
		this.mode = mode;
		this.dataHolder = dataHolder;
		this.alignCenterX = alignCenterX;
		this.alignCenterY = alignCenterY;
	}

	@Override
	public final Object invoke(Object target) {
		byte mode = this.mode;
		Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
		int y = this.alignCenterY;
		int x = this.alignCenterX;
		MeasuredPlaceable item = this.dataHolder;
		DrawHelper helper = (DrawHelper) target;
		switch (mode) {
			case 0:
				DrawHelper.drawAligned(helper, item, x, y);
				return result;
			case 1:
				// Example: an area 100 wide and an item 40 wide give (100-40)/2 = 30.0, which
				// alignOffset turns into the int offset; an item larger than the area gives a
				// negative value.
				DrawHelper.drawAligned(helper, item, OffsetMath.alignOffset((x - item.width) / 2.0F), OffsetMath.alignOffset((y - item.height) / 2.0F));
				return result;
			default:
				DrawHelper.drawAligned(helper, item, x, y);
				return result;
		}
	}
}
