/*
 * Describes padding with four float sides, and creates or refreshes the node that applies it. The
 * constructor rejects a negative side through Checks.throwIllegalArgument. create builds a new
 * PaddingNode from the four values, and update copies them onto an existing node; both mark the
 * node dirty. equals and hashCode cover all four sides.
 */
package unnamed;

final class PaddingElement extends NodeElement2 {
	public final float paddingLeft;
	public final float paddingTop;
	public final float paddingRight;
	public final float paddingBottom;

	public PaddingElement(float f, float f2, float f3, float f4) {
		this.paddingLeft = f;
		this.paddingTop = f2;
		this.paddingRight = f3;
		this.paddingBottom = f4;
		// NaN values pass the check; only negative paddings are rejected
		boolean z = true;
		// The per-side checks are ANDed together. For example, left = -1 makes z2 false, which
		// carries through z3 and z4 and sets z to false.
		boolean z2 = f >= 0.0f || Float.isNaN(f);
		boolean z3 = (f2 >= 0.0f || Float.isNaN(f2)) & z2;
		boolean z4 = (f3 >= 0.0f || Float.isNaN(f3)) & z3;
		if (!((f4 >= 0.0f || Float.isNaN(f4)) & z4)) {
			z = false;
		}
		if (!z) {
			Checks.throwIllegalArgument("Padding must be non-negative");
		}
	}

	@Override
	public final boolean equals(Object obj) {
		PaddingElement paddingElement = obj instanceof PaddingElement ? (PaddingElement) obj : null;
		// Sides are compared with DpValue.sameValue rather than ==. A non-PaddingElement argument
		// becomes null and returns false.
		if (paddingElement == null || !DpValue.sameValue(this.paddingLeft, paddingElement.paddingLeft)
				|| !DpValue.sameValue(this.paddingTop, paddingElement.paddingTop)
				|| !DpValue.sameValue(this.paddingRight, paddingElement.paddingRight)
				|| !DpValue.sameValue(this.paddingBottom, paddingElement.paddingBottom)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int combine;
		// The hash chains left, top, right and bottom with multiplier 31, then adds the hash of
		// the constant true.
		int i = StringUtils3.combine(this.paddingTop, Float.hashCode(this.paddingLeft) * 31, 31);
		combine = StringUtils3.combine(this.paddingRight, i, 31);
		return Boolean.hashCode(true) + StringUtils3.combine(this.paddingBottom, combine, 31);
	}

	@Override
	public final void update(DiffResult node) {
		PaddingNode paddingNode = (PaddingNode) node;
		paddingNode.left = this.paddingLeft;
		paddingNode.top = this.paddingTop;
		paddingNode.right = this.paddingRight;
		paddingNode.bottom = this.paddingBottom;
		// dirty is set after every copy, exactly as create does for a new node.
		paddingNode.dirty = true;
	}

	@Override
	public final DiffResult create() {
		PaddingNode paddingNode = new PaddingNode();
		paddingNode.left = this.paddingLeft;
		paddingNode.top = this.paddingTop;
		paddingNode.right = this.paddingRight;
		paddingNode.bottom = this.paddingBottom;
		paddingNode.dirty = true;
		return paddingNode;
	}

}
