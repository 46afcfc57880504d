/*
 * Holds an immutable parent, style, color and index, and exposes them through StateBase's getters.
 * getParent hands back the StateNode as a StateElement.
 */
package unnamed;

public final class StateSnapshot extends StateBase {
	public final StateNode parent;
	public final AuthRetryStep style;
	public final RsaSsaPssKeyType color;
	public final Integer index;

	public StateSnapshot(final StateNode parent, final AuthRetryStep style, final RsaSsaPssKeyType color,
			final Integer index) {
		super();
		this.parent = parent;
		this.style = style;
		this.color = color;
		this.index = index;
	}

	@Override
	public final Integer getIndex() {
		return index;
	}

	@Override
	public final RsaSsaPssKeyType getColor() {
		return color;
	}

	@Override
	public final StateElement getParent() {
		return parent;
	}
}
